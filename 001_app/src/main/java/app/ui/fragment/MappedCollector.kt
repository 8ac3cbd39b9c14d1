/*
 * Forwards only the watch-ad part of each shop state to the wrapped collector, for MappedFlow.
 */
package app.ui.fragment

import app.ui.model.ShopUiState
import app.ui.model.WatchAdUiState
import kotlinx.coroutines.flow.FlowCollector

internal class MappedCollector(
    private val downstream: FlowCollector<WatchAdUiState>
) : FlowCollector<ShopUiState> {
    override suspend fun emit(value: ShopUiState) {
        val mapped = value.watchAdUiState
        downstream.emit(mapped)
    }
}
