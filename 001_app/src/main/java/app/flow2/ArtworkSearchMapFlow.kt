/*
 * Maps a StateFlow by hand: collecting this flow collects upstream and emits only each state's
 * searchResultState downstream. Collection lasts until the collecting coroutine is cancelled,
 * because a StateFlow never completes.
 */
package app.flow2

import app.ui.model.ArtworkSearchUiState
import app.ui.model.SearchResultState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArtworkSearchMapFlow(val upstream: StateFlow<ArtworkSearchUiState>) : Flow<SearchResultState> {
    override suspend fun collect(collector: FlowCollector<SearchResultState>) {
        upstream.collect(ArtworkSearchMapCollector(collector))
    }

    class ArtworkSearchMapCollector(val downstream: FlowCollector<SearchResultState>) :
        FlowCollector<ArtworkSearchUiState> {
        /**
         * Equal search results from successive distinct states are emitted again, because no
         * duplicate filtering happens here.
         */
        override suspend fun emit(value: ArtworkSearchUiState) {
            downstream.emit(value.searchResultState)
        }
    }
}
