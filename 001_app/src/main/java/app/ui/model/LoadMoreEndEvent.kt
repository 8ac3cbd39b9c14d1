package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class LoadMoreEndEvent : IUiEvent {
    /**
     * Same name as LoadMoreFinishEvent's nested class, so qualify it when importing.
     */
    data class LoadMoreFinishUiEvent(val success: Boolean, val loadMoreEnd: Boolean) :
        LoadMoreEndEvent()
}
