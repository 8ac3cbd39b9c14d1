/*
 * Turns a welcome state flow into a flow of recommended products; each collect subscribes to the
 * source through a PurchasedProductCollector, so null products pass straight through.
 */
package app.ui.dialog

import app.ui.model.WelcomeDialogUiState
import com.pelnoren.bkfire.club.app.entity.RecommendProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// Maps each welcome state to its recommended product.
class PurchasedProductFlow(source: StateFlow<WelcomeDialogUiState>) : Flow<RecommendProduct?> {
    private val source: Flow<WelcomeDialogUiState> = source

    override suspend fun collect(collector: FlowCollector<RecommendProduct?>) {
        source.collect(PurchasedProductCollector(collector))
    }
}
