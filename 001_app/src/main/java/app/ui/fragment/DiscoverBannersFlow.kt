/*
 * Maps each DiscoverUiState from the upstream StateFlow to its banners list. collect subscribes a
 * DiscoverBannersCollector that emits the list once per upstream state.
 */
package app.ui.fragment

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.DiscoverUiState
import com.pelnoren.bkfire.club.app.entity.DiscoverBanner

class DiscoverBannersFlow(private val upstream: StateFlow<DiscoverUiState>): Flow<List<DiscoverBanner>> {
    override suspend fun collect(collector: FlowCollector<List<DiscoverBanner>>) {
        upstream.collect(DiscoverBannersCollector(collector))
    }

    class DiscoverBannersCollector(private val downstream: FlowCollector<List<DiscoverBanner>>): FlowCollector<DiscoverUiState> {
        override suspend fun emit(value: DiscoverUiState) {
            // The same list is emitted again when unrelated state fields change, so consumers see
            // repeats.
            downstream.emit(value.banners)
        }
    }
}
