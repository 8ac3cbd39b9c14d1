package app.ui.fragment

import app.ui.model.DiscoverUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Maps each upstream DiscoverUiState to its selected tab position. It emits one Int per state, even when
 * the count repeats.
 */
class LikeCountFlow(
    upstream: StateFlow<DiscoverUiState>
) : Flow<Int> {

    val upstream: Flow<DiscoverUiState> = upstream

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(LikeCountCollector(collector))
    }

    class LikeCountCollector(
        val collector: FlowCollector<Int>
    ) : FlowCollector<DiscoverUiState> {

        override suspend fun emit(value: DiscoverUiState) {
            val likeCount = value.tabUiState.selectedPosition
            collector.emit(likeCount)
        }
    }
}
