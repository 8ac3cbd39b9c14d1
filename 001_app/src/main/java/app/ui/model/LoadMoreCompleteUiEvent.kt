/*
 * Single-variant UI event reporting whether a load-more request succeeded.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class LoadMoreCompleteUiEvent : IUiEvent {
    data class LoadMoreCompleteEvent(
        val success: Boolean
    ): LoadMoreCompleteUiEvent()
}
