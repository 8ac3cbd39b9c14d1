/*
 * Sealed event type with one case carrying only a success flag for a next-page load.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class LoadMoreUiEvent : IUiEvent {

    /**
     * 加载下一页数据状态
     * @param success 请求结果是否成功
     */
    data class LoadMoreCompleteEvent(val success: Boolean) : LoadMoreUiEvent()

}
