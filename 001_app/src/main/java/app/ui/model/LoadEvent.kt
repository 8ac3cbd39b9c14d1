/*
 * Event type reporting whether a load-more request succeeded or failed.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class LoadEvent : IUiEvent {
    data class LoadMoreCompleteEvent(
        val success: Boolean
    ) : LoadEvent()
}
