/*
 * Maps each BranchShopState from the upstream StateFlow to its goodsListUiState.goodsData list. No
 * distinct filter is applied, so the same list is sent again whenever any other field of the state
 * changes.
 */
package app.ui.fragment

import app.ui.model.BranchShopState
import com.pelnoren.bkfire.club.app.entity.ProductEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ProductListFlow(private val upstream: StateFlow<BranchShopState>) : Flow<List<ProductEntity>> {
    override suspend fun collect(collector: FlowCollector<List<ProductEntity>>) {
        // Collecting a StateFlow never completes on its own, so this suspends until the caller's
        // coroutine is cancelled.
        upstream.collect(ProductListCollector(collector))
    }

    private class ProductListCollector(
        private val collector: FlowCollector<List<ProductEntity>>
    ) : FlowCollector<BranchShopState> {
        override suspend fun emit(value: BranchShopState) {
            collector.emit(value.goodsListUiState.goodsData)
        }
    }
}
