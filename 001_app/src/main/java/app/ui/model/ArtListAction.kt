/*
 * Actions sent from the art list: reporting an item by its id, choosing a list position, or
 * resetting.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class ArtListAction : IUiAction {
    //举报
    data class ClickReportAction(val id:Long): ArtListAction()
    //选中某个位置
    data class SelectPositionAction(val position:Int): ArtListAction()
    /**
     * A plain object with no data, so every reset uses the same single instance.
     */
    object ResetAction:ArtListAction()
}
