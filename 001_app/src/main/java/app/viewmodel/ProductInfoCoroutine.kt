package app.viewmodel

import app.ui.model.WelcomeDialogUiState
import com.pelnoren.bkfire.club.app.entity.RecommendProduct

/**
 * Replaces the welcome dialog state with a new one built around the given recommended product.
 */
internal fun WelcomeViewModel.productInfoCoroutine(product: RecommendProduct) {
    stateHolder.value.updateState {
        WelcomeDialogUiState(product)
    }
}
