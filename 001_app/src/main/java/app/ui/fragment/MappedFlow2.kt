/*
 * Exposes the goods list part of the shop state as its own flow. Collecting it collects the
 * upstream StateFlow and re-emits each state's goodsListUiState in order. Like the StateFlow it
 * wraps, it never completes by itself, and it does not filter out unchanged lists.
 */
package app.ui.fragment

import app.ui.model.BranchShopState
import app.ui.model.GoodsListUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * 商品列表数据流。
 */
class MappedFlow2(
    private val upstream: StateFlow<BranchShopState>,
) : Flow<GoodsListUiState> {

    override suspend fun collect(collector: FlowCollector<GoodsListUiState>) {
        upstream.collect(object : FlowCollector<BranchShopState> {
            override suspend fun emit(value: BranchShopState) {
                collector.emit(value.goodsListUiState)
            }
        })
    }
}
