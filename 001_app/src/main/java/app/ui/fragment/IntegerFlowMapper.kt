package app.ui.fragment

import app.ui.model.BranchShopState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Emits goodsListUiState.selectedPosition for each branch shop state; equal positions repeat when other fields
 * of the state change.
 */
class IntegerFlowMapper(private val upstream: StateFlow<BranchShopState>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(IntegerFlowMapperCollector(collector))
    }

    private class IntegerFlowMapperCollector(
        private val collector: FlowCollector<Int>
    ) : FlowCollector<BranchShopState> {
        override suspend fun emit(value: BranchShopState) {
            collector.emit(value.goodsListUiState.selectedPosition)
        }
    }
}
