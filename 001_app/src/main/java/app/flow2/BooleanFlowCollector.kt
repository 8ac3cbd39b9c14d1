/*
 * Maps each artwork search UI state to whether its search history UI should show, as a nullable
 * Boolean flow that lasts as long as its collector keeps collecting the StateFlow.
 */
package app.flow2

import app.ui.model.ArtworkSearchUiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowCollector(
    private val source: StateFlow<ArtworkSearchUiState>,
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(object : FlowCollector<ArtworkSearchUiState> {
            override suspend fun emit(value: ArtworkSearchUiState) {
                collector.emit(value.searchHistoryState.showUi)
            }
        })
    }
}
