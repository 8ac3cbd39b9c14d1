/*
 * Maps a stream of search UI states to the count of selected style filters. Each collection
 * subscribes to the source StateFlow and passes listSelectedNumber from every state on to the
 * downstream collector.
 */
package app.flow2

import app.ui.model.ArtworkSearchUiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ArtworkSearchCountFlow(
    private val source: StateFlow<ArtworkSearchUiState>,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(ArtworkSearchCountEmitter(collector))
    }

    internal class ArtworkSearchCountEmitter(
        private val collector: FlowCollector<Int>,
    ) : FlowCollector<ArtworkSearchUiState> {
        override suspend fun emit(value: ArtworkSearchUiState) {
            collector.emit(value.searchStyleFilterState.listSelectedNumber)
        }
    }
}
