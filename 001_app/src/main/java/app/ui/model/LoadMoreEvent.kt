/*
 * Single UI event whose success flag tells how a load-more attempt ended.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class LoadMoreEvent : IUiEvent {
    //加载更多完毕
    data class LoadMoreCompleteEvent(val success: Boolean) : LoadMoreEvent()
}
