/*
 * Sealed UI event type whose only case, RetryEvent, carries no data.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class ListEvent3 : IUiEvent {
    object RetryEvent : ListEvent3()
}
