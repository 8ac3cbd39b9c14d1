package app.ui.fragment

import app.ui.model.ShopUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Emits productDataState.selectedPosition for each shop state; the same position can repeat when other fields of
 * the state change.
 */
class IntegerFlow(private val upstream: StateFlow<ShopUiState>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(IntegerFlowCollector(collector))
    }

    private class IntegerFlowCollector(
        private val collector: FlowCollector<Int>
    ) : FlowCollector<ShopUiState> {
        override suspend fun emit(value: ShopUiState) {
            collector.emit(value.productDataState.selectedPosition)
        }
    }
}
