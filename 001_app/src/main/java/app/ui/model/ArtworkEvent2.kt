/*
 * Sealed UI event type whose only case, ExitEvent, carries no data.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class ArtworkEvent2 : IUiEvent {
    object ExitEvent : ArtworkEvent2()
}
