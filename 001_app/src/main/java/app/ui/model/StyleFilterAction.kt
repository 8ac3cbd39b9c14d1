/*
 * Closed set of style-filter actions: previously chosen Long ids, a clicked item with its
 * position, or an action carrying nothing.
 */
package app.ui.model

import app.model.WorkStyleFilterVO
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class StyleFilterAction: IUiAction {
    data class InitData(
        val oldData: List<Long>
    ): StyleFilterAction()

    data class StyleFilterItemClick(
        val styleFilterVO: WorkStyleFilterVO,
        val position: Int,
    ): StyleFilterAction()

    object EmptyAction: StyleFilterAction()
}
