/*
 * Runs the ad-state publish and the coin refresh at the same time in the given scope, and returns
 * once both have finished.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ShopInitDataCoroutine(
    private val scope: CoroutineScope,
    private val viewModel: ShopViewModel,
) {

    suspend operator fun invoke() {
        val watchAdUiStateDeferred = scope.async { viewModel.publishAdState() }
        val goodsDataInitDeferred = scope.async { viewModel.requestCoinRefresh() }

        // join only waits, while await also rethrows if the coin refresh failed.
        watchAdUiStateDeferred.join()
        goodsDataInitDeferred.await()
    }
}
