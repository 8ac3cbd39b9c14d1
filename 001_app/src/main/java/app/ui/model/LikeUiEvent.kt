/*
 * Sealed UI events: a refresh start with no payload and a like change identified by list position.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class LikeUiEvent : IUiEvent {

    data object StartRefreshEvent : LikeUiEvent()
    data class LikeStatusChangeEvent(val position: Int) : LikeUiEvent()
}
