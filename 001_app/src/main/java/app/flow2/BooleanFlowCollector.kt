package app.flow2

import app.ui.model.ArtworkSearchUiState
import app.flow.m0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the search history visibility for every search state; the emitted value may be null.
 */
class BooleanFlowCollector(
    private val source: m0_2<ArtworkSearchUiState>,
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(object : FlowCollector<ArtworkSearchUiState> {
            override suspend fun emit(value: ArtworkSearchUiState) {
                collector.emit(value.searchHistoryState.visible)
            }
        })
    }
}
