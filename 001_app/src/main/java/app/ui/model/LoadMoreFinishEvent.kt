/*
 * UI events for a list: redraw one item by its position, or end a load-more.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class LoadMoreFinishEvent : IUiEvent {

    data class NotifyItemChangedUiEvent(val position: Int) : LoadMoreFinishEvent()

    /**
     * Carries whether the load worked and whether more data remains.
     */
    data class LoadMoreFinishUiEvent(val success: Boolean, val notMoreData: Boolean) :
        LoadMoreFinishEvent()
}
