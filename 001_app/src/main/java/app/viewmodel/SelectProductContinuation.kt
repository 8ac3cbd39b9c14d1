/*
 * Selects the product at index in the shop state, ignoring an empty list or an out-of-range index,
 * and refusing activity products that are still counting down.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import app.model.ProductType
import app.ui.model.ProductDataState
import app.ui.model.ShopUiState

suspend fun ShopViewModel.selectProductContinuation(index: Int) {
    val state = getStateFlow().value
    val productModels = state.productDataState.productList
    if (productModels.isEmpty()) {
        return
    }
    if (index< 0 || index >= productModels.size) {
        return
    }
    val model = productModels[index]
    // A countdown above 0 shows a toast and keeps the old selection; a countdown of 0, or a
    // missing activity product, lets the selection go ahead.
    if(model.productType == ProductType.Activity){
        
        model.activityProductModel?.activityProduct?.let { it1 ->
            if(it1.countdown > 0){
                showToastRes(R.string.activity_product_not_available)
                return
            }
        }
    }
    
    val productDataState = ProductDataState(productModels, index, model)
    updateState {
        copy(productDataState = productDataState)
    }
    
}
