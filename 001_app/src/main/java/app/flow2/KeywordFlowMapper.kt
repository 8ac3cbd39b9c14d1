/*
 * Each collect opens its own subscription to the upstream StateFlow and receives its current value
 * first. The inner collector forwards the searchContents list unchanged and does no deduplication,
 * so an unchanged list can be emitted again.
 */
package app.flow2

import app.ui.model.ArtworkSearchUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Maps each search state to its history keywords.
 */
class KeywordFlowMapper(
    val upstream: StateFlow<ArtworkSearchUiState>
) : Flow<List<String>> {

    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(KeywordFlowCollector(collector))
    }

    class KeywordFlowCollector(
        val downstream: FlowCollector<List<String>>
    ) : FlowCollector<ArtworkSearchUiState> {

        override suspend fun emit(value: ArtworkSearchUiState) {
            downstream.emit(value.searchHistoryState.searchContents)
        }
    }
}
