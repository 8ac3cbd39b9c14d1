/*
 * Sealed set of UI events whose only member, Reset, carries no data.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class ArtworkEvent : IUiEvent {
    object Reset : ArtworkEvent()
}
