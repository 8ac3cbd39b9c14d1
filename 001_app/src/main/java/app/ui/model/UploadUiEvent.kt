/*
 * Two events: one reports a page load's success and whether data ran out, the other carries the
 * position of a work to refresh.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class UploadUiEvent : IUiEvent {

    /**
     * 加载更多完成
     * @param success 请求结果是否成功
     * @param loadMoreEnd 是否已没有更多数据
     */
    data class LoadMoreFinish(
        val success: Boolean,
        val loadMoreEnd: Boolean
    ) : UploadUiEvent()

    /**
     * 通知刷新作品的显示状态
     */
    data class UploadDisplayStatus(val position: Int) : UploadUiEvent()
}
