/*
 * Sealed UI event type with a single case, EmptyImageUiEvent, that has no payload.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class ImageUiEvent : IUiEvent {
    object EmptyImageUiEvent : ImageUiEvent()

}
