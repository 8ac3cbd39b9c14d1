/*
 * A single action that replaces the whole set of selected filter styles with the given list.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.ArtImageStyle
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class FilterStyleAction : IUiAction {
    data class SetSelectedFilterStyles(val styles: List<ArtImageStyle>) : FilterStyleAction()
}
