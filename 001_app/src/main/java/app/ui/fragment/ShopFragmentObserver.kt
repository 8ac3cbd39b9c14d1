/*
 * Feeds each watch-ad state to both the shop's top VIP ad reward header binding and its bottom
 * watch-ad binding.
 */
package app.ui.fragment

import app.ui.model.WatchAdUiState
import com.pelnoren.bkfire.club.app.ui.fragment.ShopFragment

class ShopFragmentObserver(private val fragment: ShopFragment) :
    suspend (WatchAdUiState) -> Unit {
    override suspend fun invoke(adUiState: WatchAdUiState) {
        fragment.mTopVipAdRewardHeaderBinding.setState(adUiState)
        fragment.mBottomWatchAdBinding.setProduct(adUiState)
    }
}
