package app.ui.fragment

import app.ui.model.ShopUiState
import app.ui.model.WatchAdUiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Exposes the watch-ad part of the shop state as its own flow.
internal class MappedFlow(
    private val upstream: StateFlow<ShopUiState>
) : Flow<WatchAdUiState> {
    /**
     * Each collect starts a fresh upstream collection and forwards every shop state's watch-ad
     * part.
     */
    override suspend fun collect(collector: FlowCollector<WatchAdUiState>) {
        val wrappedCollector = MappedCollector(collector)
        upstream.collect(wrappedCollector)
    }
}
