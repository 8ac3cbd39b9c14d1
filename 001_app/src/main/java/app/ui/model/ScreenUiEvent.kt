/*
 * One-off screen events: most are signals with no payload, while generation success carries an id
 * and a guide flag, and routing carries the feature name to open.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class ScreenUiEvent : IUiEvent {
    data object InitDataSuccessUiEvent : ScreenUiEvent()
    data object GenerateCoinErrorUiEvent : ScreenUiEvent()
    data object ShowGuideRoomUiEvent : ScreenUiEvent()
    data class GenerateSuccessUiEvent(val id: Long, val newbieGuide: Boolean) : ScreenUiEvent()

    /**
     * @param feature 需要跳转的功能名称
     * */
    data class HandleRouterUiEvent(val feature: String) : ScreenUiEvent()

}
