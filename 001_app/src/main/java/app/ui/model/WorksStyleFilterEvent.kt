package app.ui.model

import app.model.WorkStyleFilterVO
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

/**
 * What the Discover style filter dialog asks of its view model: load the styles with the given ids
 * selected, toggle the style at a position, or clear the selection.
 */
sealed class WorksStyleFilterEvent : IUiAction {
    data class SelectedIds(val ids: List<Long>) : WorksStyleFilterEvent()
    data class StyleClick(val style: WorkStyleFilterVO, val index: Int) : WorksStyleFilterEvent()
    object StyleSelectedEvent : WorksStyleFilterEvent()
}
