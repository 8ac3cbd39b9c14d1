/*
 * Fetches the product list off the main thread, works out which product is selected, and publishes
 * a new goods-list state. A product chosen earlier is found again in the new list by productId; if
 * none was chosen, the product with the highest coin value is picked. A null or empty list shows a
 * network error toast and leaves the state unchanged.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.entity.ProductEntity
import app.ui.model.BranchShopState
import app.ui.model.GoodsListUiState
import com.pelnoren.bkfire.club.R
import app.network.repository.PurchaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GoodsViewModel.requestProductsCoroutine(refresh: Boolean) {
    if (refresh) {
        showLoading()
    }
    //加载所有的商品列表data
    val getProductList = withContext(Dispatchers.IO) {//切换到子线程
        PurchaseRepository.getProduct()
    }
    hideLoading()
    if (getProductList.isNullOrEmpty()) {
        showToastRes(R.string.network_error)
        return
    }
    //根据缓存商品和新的列表设置选中项
    val storedProduct = stateFlow.value.goodsListUiState.selectedProductEntity
    val selectedProduct: ProductEntity?
    val selectedPosition: Int
    if (storedProduct == null) {
        // Example: coins 100, 500, 300 select the second product at position 1; on a tie the first
        // of the highest wins.
        selectedProduct = getProductList.maxByOrNull { it.coin }
        selectedPosition = getProductList.indexOf(selectedProduct)
    } else {
        selectedProduct = getProductList.firstOrNull { it.productId == storedProduct.productId }
        // A stored product that is missing from the new list leaves nothing selected, at position
        // -1.
        selectedPosition = if (selectedProduct == null) -1 else getProductList.indexOf(selectedProduct)
    }
    val totalFavour =
        calculateTotalFavour(selectedProduct)
    val goodsListUiState =
        GoodsListUiState(getProductList, selectedProduct, selectedPosition, totalFavour)
    // Only goodsListUiState is passed, so any other BranchShopState fields take their constructor
    // defaults.
    stateHolder.value.updateState { BranchShopState(goodsListUiState = goodsListUiState) }
}
