/*
 * Turns a watched ad into coins by calling UserRepository.addCoin on the IO dispatcher. Failures
 * show an error toast, and a positive coin gain shows a coin toast.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import app.async.Async
import app.imageutils.CoinToastUtils
import app.network.repository.UserRepository
import kotlinx.coroutines.Dispatchers

class ShopWatchAdAddCoin(
    private val adId: String?,
    private val viewModel: ShopViewModel,
) {
    suspend operator fun invoke() {
        // Without an ad id, no request is made and loading is never shown.
        if (adId == null) {
            viewModel.showToastRes(R.string.network_error)
            return
        }
        viewModel.showLoading()
        val result = Async(Dispatchers.IO) {
            UserRepository.addCoin(adId)
        }
        // Ad state is published and loading is hidden before the result is checked, so this
        // happens even when an early return follows.
        viewModel.publishAdState()
        viewModel.hideLoading()
        if (result == null) {
            viewModel.showToastRes(R.string.network_error)
            return
        }
        if (!result.isSuccess()) {
            viewModel.showToast(result.errorMessage)
            return

        }
        // A missing coinChangeInfo counts as 0, so no coin toast appears.
        val offset = result.coinChangeInfo?.offset ?: 0
        if (offset > 0) {
            CoinToastUtils.showCoinsToast(offset)
        }
    }
}
