/*
 * Maps a StateFlow by hand: collecting this flow collects upstream and emits each state's style
 * filter list downstream. Because upstream is a StateFlow, collection never finishes by itself and
 * ends only when the collecting coroutine is cancelled.
 */
package app.flow2

import app.model.WorkStyleFilterVO
import app.ui.model.ArtworkSearchUiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArtworkSearchListFlow(val upstream: StateFlow<ArtworkSearchUiState>) : Flow<List<WorkStyleFilterVO>> {
    override suspend fun collect(collector: FlowCollector<List<WorkStyleFilterVO>>) {
        upstream.collect(ArtworkSearchListCollector(collector))
    }

    class ArtworkSearchListCollector(val downstream: FlowCollector<List<WorkStyleFilterVO>>) :
        FlowCollector<ArtworkSearchUiState> {
        /**
         * Nothing removes duplicates here, so two states that differ elsewhere but share equal
         * style lists both reach downstream.
         */
        override suspend fun emit(value: ArtworkSearchUiState) {
            downstream.emit(value.searchStyleFilterState.styles)
        }
    }
}
