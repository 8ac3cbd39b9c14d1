/*
 * Queues UI actions in an unbounded channel and passes each one to the handler from a single
 * collector coroutine on the given scope. Actions pass through the channel to the collector and
 * then to the handler.
 */
package app.mvi.viewmodel

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * RealActionContainer: Implementation of ActionHandler
 */
class RealActionContainer<ACTION : IUiAction>(
    private val handler: (ACTION) -> Unit,
    private val scope: CoroutineScope
) : ActionHandler<ACTION> {

    /**
     * UNLIMITED capacity means send never suspends, so a burst of actions is buffered rather than
     * dropped.
     */
    private val channel = Channel<ACTION>(Channel.UNLIMITED)
    private val actions = channel.receiveAsFlow()

    /**
     * The collector runs for as long as the scope does and calls the handler for one action at a
     * time.
     */
    init {
        scope.launch {
            actions.collect { action ->
                handler(action)
            }
        }
    }

    /**
     * Each call launches its own coroutine, so it returns without waiting for the handler.
     */
    override fun handle(event: ACTION) {
        scope.launch {
            channel.send(event)
        }
    }
}
