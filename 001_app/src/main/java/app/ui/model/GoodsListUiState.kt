/*
 * Product list state; the defaults mean no products, no selection (position -1) and zero coins.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.ProductEntity

data class GoodsListUiState(
    val goodsData: List<ProductEntity> = emptyList(),
    val selectedProductEntity: ProductEntity? = null,
    val selectedPosition: Int = -1,
    val totalGetCoins: Int = 0,
)
