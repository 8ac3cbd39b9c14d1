/*
 * Takes each welcome dialog state and emits only its recommended product, which may be null, to
 * the wrapped collector.
 */
package app.ui.dialog

import app.ui.model.WelcomeDialogUiState
import com.pelnoren.bkfire.club.app.entity.RecommendProduct
import kotlinx.coroutines.flow.FlowCollector

class PurchasedProductCollector(private val downstream: FlowCollector<RecommendProduct?>) : FlowCollector<WelcomeDialogUiState> {
    override suspend fun emit(value: WelcomeDialogUiState) {
        downstream.emit(value.recommendProduct)
    }
}
