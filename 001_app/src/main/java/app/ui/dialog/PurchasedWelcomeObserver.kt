/*
 * Binds each non-null recommended product into the welcome dialog's layout as it arrives.
 */
package app.ui.dialog

import com.pelnoren.bkfire.club.app.entity.RecommendProduct

class PurchasedWelcomeObserver(private val owner: PurchasedWelcomeDialog) : suspend (RecommendProduct) -> Unit {
    override suspend fun invoke(value: RecommendProduct) {
        owner.binding.setProduct(value)
    }
}
