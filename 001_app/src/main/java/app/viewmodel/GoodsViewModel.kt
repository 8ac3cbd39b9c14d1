package app.viewmodel

import com.pelnoren.bkfire.club.app.entity.ProductEntity
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import app.storage.UserSession
import kotlinx.coroutines.flow.StateFlow
import mvi.eventHolder
import mvi.intentHandler
import mvi.viewModelHolder
import app.lifecycle2.launchInViewModel
import app.ui.model.BranchShopState
import app.ui.model.GoodsListUiState
import app.ui.model.ProductUiAction

class GoodsViewModel : BaseViewModel() {
    val stateHolder = viewModelHolder(BranchShopState())
    val stateFlow: StateFlow<BranchShopState> by lazy { stateHolder.container.stateFlow() }

    val eventHolder = eventHolder()
    val eventFlow by lazy { eventHolder.container.eventFlow() }

    val intentHandler = intentHandler<ProductUiAction> { intent ->
        when (intent) {
            is ProductUiAction.RequestProductsUiAction -> {
                launchInViewModel { RequestProductsCoroutine(intent.showLoading, this@GoodsViewModel).requestProducts() }
            }

            is ProductUiAction.SelectProductUiAction -> {
                val product = intent.productEntity
                val currentState = stateFlow.value.goodsListUiState

                // Out-of-range positions are ignored. The favour comes from the list entry at that
                // position, while the selected product is the one carried by the intent.
                if (currentState.goods.isNotEmpty() && intent.position in currentState.goods.indices) {
                    val totalFavour = calculateTotalFavour(currentState.goods[intent.position])

                    val goodsListUiState = GoodsListUiState(
                        goods = currentState.goods,
                        selectedProduct = product,
                        selectedProductPosition = intent.position,
                        selectedProductTotalFavour = totalFavour
                    )
                    stateHolder.container.updateState { state ->
                        state.copy(goodsListUiState = goodsListUiState)
                    }
                }
            }

            is ProductUiAction.HandlePurchaseEventUiAction -> {
                launchInViewModel { PurchaseEventCoroutine(intent.event, intent.source, this@GoodsViewModel).purchaseEvent() }
            }
        }
    }

    init {
        // Products start loading, with the loading indicator, as soon as the view model is
        // created.
        intentHandler.container.handle(ProductUiAction.RequestProductsUiAction(showLoading = true))
    }

    // VIP users also get the product's VIP bonus.
    fun calculateTotalFavour(productEntity: ProductEntity?): Int {
        // A missing product counts as zero favour.
        val product = productEntity ?: return 0
        val base = product.coin + product.favour
        // With coin 100, favour 20 and vipFavour 10, the total is 120 for non-VIP and 130 for VIP.
        // A null vipFavour adds nothing.
        return if (!UserSession.isVip()) base else base + (product.vipFavour ?: 0)
    }
}
