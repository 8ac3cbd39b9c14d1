/*
 * Pushes each welcome dialog state's recommended product into the dialog's binding.
 */
package app.ui.dialog

import app.ui.model.WelcomeDialogUiState

class WelcomeInitObserver(
    private val owner: WelcomeDialog,
) {

    suspend operator fun invoke(result: WelcomeDialogUiState) {
        owner.binding.setRecommendProduct(result.recommendProduct)
    }

}
