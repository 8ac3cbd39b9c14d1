/*
 * Acts as a reducer: given any BranchShopState, returns a copy whose goods list is replaced by the
 * one this instance holds.
 */
package app.viewmodel

import app.ui.model.BranchShopState
import app.ui.model.GoodsListUiState

class GoodsListStateUpdater(private val goodsListState: GoodsListUiState) :
    (BranchShopState) -> BranchShopState {
    override fun invoke(it: BranchShopState): BranchShopState {
        return it.copy(goodsListUiState = goodsListState)
    }
}
