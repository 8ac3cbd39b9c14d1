/*
 * Holds the shop screen state and turns product actions into work: product requests and purchase
 * events launch coroutines, while a selection rebuilds the goods list state at once with the coins
 * the chosen item yields. Construction requests products straight away, with loading shown.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.entity.ProductEntity
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import app.storage.UserSession
import kotlinx.coroutines.flow.StateFlow
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.lifecycle2.launchInViewModel
import app.ui.model.BranchShopState
import app.ui.model.GoodsListUiState
import app.ui.model.ProductUiAction
import app.ui.model.PurchaseUiEvent2

class GoodsViewModel : BaseViewModel() {
    val stateHolder = lazyStateContainer(BranchShopState())
    val stateFlow: StateFlow<BranchShopState> by lazy { stateHolder.value.state }

    val eventHolder = lazyEventContainer<PurchaseUiEvent2>()
    val eventFlow by lazy { eventHolder.value.events }

    val intentHandler = lazyActionContainer<ProductUiAction> { intent ->
        when (intent) {
            is ProductUiAction.RequestProductsUiAction -> {
                launchInViewModel { requestProductsCoroutine(intent.showLoading) }
            }

            is ProductUiAction.SelectProductUiAction -> {
                val product = intent.productEntity
                val currentState = stateFlow.value.goodsListUiState

                // A selection on an empty list or at an out-of-range position is ignored, so the
                // previous selection stays.
                if (currentState.goodsData.isNotEmpty() && intent.position in currentState.goodsData.indices) {
                    // Coins come from the list item at the position, while the stored selected
                    // entity comes from the action itself.
                    val totalFavour = calculateTotalFavour(currentState.goodsData[intent.position])

                    val goodsListUiState = GoodsListUiState(
                        goodsData = currentState.goodsData,
                        selectedProductEntity = product,
                        selectedPosition = intent.position,
                        totalGetCoins = totalFavour
                    )
                    stateHolder.value.updateState { state ->
                        state.copy(goodsListUiState = goodsListUiState)
                    }
                }
            }

            is ProductUiAction.HandlePurchaseEventUiAction -> {
                launchInViewModel { handlePurchaseEvent(intent.event, intent.source) }
            }
        }
    }

    init {
        // The init block runs after the property initializers declared above it, so intentHandler
        // already exists when this first request is sent.
        intentHandler.value.handle(ProductUiAction.RequestProductsUiAction(showLoading = true))
    }

    // VIP users also get the product's VIP bonus.
    fun calculateTotalFavour(productEntity: ProductEntity?): Int {
        val product = productEntity ?: return 0
        // For coin 100, favour 20 and vipFavour 30, this gives 120 for a non-VIP user and 150 for
        // a VIP user, and a null vipFavour adds 0.
        val base = product.coin + product.favour
        return if (!UserSession.isVip()) base else base + (product.vipFavour ?: 0)
    }
}
