/*
 * Sealed UI events for retry, back and close, each a data-less singleton.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class ViewEvent : IUiEvent {
    object RetryEvent : ViewEvent()
    object BackEvent: ViewEvent()
    object CloseEvent: ViewEvent()
}
