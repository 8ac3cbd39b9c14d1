/*
 * Sealed actions: two data-free objects and one carrying a FilterType, so a when over them has
 * three cases.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class SelectArtworkAction : IUiAction {

    /**
     * 重置当前作品
     */
    object ResetWorkAction : SelectArtworkAction()

    object ClearWorkAction : SelectArtworkAction()

    /**
     * 选中作品状态改变
     */
    data class SelectArtworkStateWork(val workState: FilterType) : SelectArtworkAction()

}
