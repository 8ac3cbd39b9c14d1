/*
 * Shop product list with a selection; -1 and null mean nothing is selected.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.model.ShopProductModel

data class ProductDataState(
    val productList: List<ShopProductModel> = emptyList(),
    val selectedPosition: Int = -1,
    val selectedProductModel: ShopProductModel? = null,
)
