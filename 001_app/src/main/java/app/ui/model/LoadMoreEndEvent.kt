package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class LoadMoreEndEvent : IUiEvent {
    /**
     * Whether a page load worked, and whether it was the last page.
     */
    data class LoadMoreEnded(val success: Boolean, val loadMoreEnd: Boolean) :
        LoadMoreEndEvent()
}
