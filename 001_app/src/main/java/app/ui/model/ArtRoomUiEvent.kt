/*
 * Defines one UI event type, whose only case is a singleton init event.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class ArtRoomUiEvent : IUiEvent {
    object InitUiEvent : ArtRoomUiEvent()
}
