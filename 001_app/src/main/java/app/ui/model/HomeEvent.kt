/*
 * Sealed UI event type whose only case, RefreshEvent, carries no data.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class HomeEvent : IUiEvent {
    object RefreshEvent : HomeEvent()
}
