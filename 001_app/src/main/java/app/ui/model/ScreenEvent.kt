/*
 * Sealed UI event type whose only case, BackEvent, carries no data.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class ScreenEvent : IUiEvent {
    object BackEvent : ScreenEvent()
}
