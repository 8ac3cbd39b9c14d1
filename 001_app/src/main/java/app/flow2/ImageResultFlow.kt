/*
 * Exposes a flow of the selected retouch style. It collects the choose-image state flow and
 * forwards the selectStyle field of every delivered state to the downstream collector.
 */
package app.flow2

import app.model.RetouchStyle
import app.ui.model.MagicRetouchChooseImageState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ImageResultFlow(
    private val source: StateFlow<MagicRetouchChooseImageState>,
): Flow<RetouchStyle> {
    override suspend fun collect(collector: FlowCollector<RetouchStyle>) {
        // This suspends until cancelled, because a StateFlow never completes on its own.
        source.collect(Collector(collector))
    }

    private class Collector(
        private val collector: FlowCollector<RetouchStyle>,
    ): FlowCollector<MagicRetouchChooseImageState> {
        override suspend fun emit(value: MagicRetouchChooseImageState) {
            // Each state the source delivers yields one emission, so repeated styles from
            // differing states pass through.
            collector.emit(value.selectStyle)
        }
    }
}
