package app.ui.fragment

import app.ui.model.ProductUiAction

class ToggleObserver(
    private val owner: BranchShopFragment,
) : (Boolean) -> Unit {
    /**
     * The value is ignored. Every emission requests products with a delay.
     */
    override fun invoke(invoke: Boolean) {
        owner.viewModel.intents.sender
            .send(ProductUiAction.RequestProductsUiAction(needToDelay = true))
    }
}
