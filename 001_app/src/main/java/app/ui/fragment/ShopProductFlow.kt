/*
 * Narrows a ShopUiState flow to its selected product model: collecting this flow collects the
 * upstream through ShopProductEmitter, which emits the selection, null included, once for every
 * upstream state without skipping repeats of an unchanged selection.
 */
package app.ui.fragment

import app.ui.model.ShopUiState
import com.pelnoren.bkfire.club.app.model.ShopProductModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShopProductFlow(
    private val upstream: Flow<ShopUiState>,
) : Flow<ShopProductModel?> {
    override suspend fun collect(collector: FlowCollector<ShopProductModel?>) {
        upstream.collect(ShopProductEmitter(collector))
    }

    class ShopProductEmitter(
        private val collector: FlowCollector<ShopProductModel?>,
    ) : FlowCollector<ShopUiState> {
        override suspend fun emit(value: ShopUiState) {
            val model = value.productDataState.selectedProductModel
            this@ShopProductEmitter.collector.emit(model)
        }
    }
}
