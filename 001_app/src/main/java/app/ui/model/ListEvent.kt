package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

/**
 * List UI 事件
 */
sealed class ListEvent : IUiEvent {

    /**
     * 加载更多完成事件
     *
     * @property success 是否加载成功
     */
    data class LoadMoreCompleteEvent(
        val success: Boolean
    ) : ListEvent()
}
