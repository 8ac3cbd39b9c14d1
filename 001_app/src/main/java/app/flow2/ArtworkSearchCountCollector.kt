/*
 * Exposes the selected result count from the style filter of each artwork search UI state as a
 * Flow of Int; collecting never ends by itself because the source is a StateFlow.
 */
package app.flow2

import app.ui.model.ArtworkSearchUiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArtworkSearchCountCollector(
    private val source: StateFlow<ArtworkSearchUiState>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(object : FlowCollector<ArtworkSearchUiState> {
            override suspend fun emit(value: ArtworkSearchUiState) {
                collector.emit(value.searchStyleFilterState.resultSelectedNumber)
            }
        })
    }
}
