/*
 * Narrows the shop UI state to its product list: each state the upstream StateFlow emits is
 * unwrapped to productDataState.productList and passed on. A change elsewhere in the state
 * re-emits an unchanged list, and collection never completes on its own.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.model.ShopProductModel
import app.ui.model.ShopUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Shop商品列表数据流。
 */
class ShopProductFlow2(
    private val upstream: StateFlow<ShopUiState>
) : Flow<List<ShopProductModel>> {

    override suspend fun collect(collector: FlowCollector<List<ShopProductModel>>) {
        upstream.collect(object : FlowCollector<ShopUiState> {
            override suspend fun emit(value: ShopUiState) {
                collector.emit(value.productDataState.productList)
            }
        })
    }
}
