/*
 * Buffers one-time events in an unbounded channel and exposes them as a flow that consumers
 * collect from.
 */
package app.mvi.viewmodel

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * RealEventContainer: Implementation of EventContainer
 */
class RealEventContainer<EVENT : IUiEvent>(
    private val scope: CoroutineScope
) : EventContainer<EVENT> {

    private val channel = Channel<EVENT>(Channel.UNLIMITED)

    /**
     * receiveAsFlow delivers each event to only one collector, and events sent while nobody
     * collects wait in the buffer.
     */
    override val events: Flow<EVENT> = channel.receiveAsFlow()

    /**
     * A coroutine is launched per event, so callers never suspend.
     */
    override fun sendEvent(event: EVENT) {
        scope.launch {
            channel.send(event)
        }
    }
}
