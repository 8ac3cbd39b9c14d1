/*
 * Declares a one-shot event stream paired with a send method that feeds it.
 */
package app.mvi.viewmodel

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent
import kotlinx.coroutines.flow.Flow

/**
 * EventContainer: Manages one-time event flow
 */
interface EventContainer<EVENT : IUiEvent> {
    val events: Flow<EVENT>
    fun sendEvent(event: EVENT)
}
