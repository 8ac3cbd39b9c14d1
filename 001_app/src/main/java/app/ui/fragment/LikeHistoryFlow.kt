/*
 * Maps like-history UI states to their data state by wrapping the downstream collector. Each
 * collect call collects upstream again and forwards only dataState from every emission.
 */
package app.ui.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.LikeArtworkDataState
import app.ui.model.LikeHistoryUiState

class LikeHistoryFlow(private val upstream: Flow<LikeHistoryUiState>) :
    Flow<LikeArtworkDataState> {

    override suspend fun collect(collector: FlowCollector<LikeArtworkDataState>) {
        upstream.collect(LikeHistoryCollector(collector))
    }

    private class LikeHistoryCollector(
        private val collector: FlowCollector<LikeArtworkDataState>
    ) : FlowCollector<LikeHistoryUiState> {

        /**
         * Each state is forwarded as it arrives, with no filtering of repeats.
         */
        override suspend fun emit(value: LikeHistoryUiState) {
            collector.emit(value.dataState)
        }
    }
}
