package app.ui.fragment

import app.ui.model.ProductUiAction

class ToggleObserver(
    private val owner: BranchShopFragment,
) : (Boolean) -> Unit {
    /**
     * The value is ignored. Every emission requests products again, without the loading indicator.
     */
    override fun invoke(invoke: Boolean) {
        owner.viewModel.intentHandler.value
            .handle(ProductUiAction.RequestProductsUiAction(showLoading = false))
    }
}
