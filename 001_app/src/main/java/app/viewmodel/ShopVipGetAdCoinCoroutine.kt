/*
 * Claims the VIP ad coin reward through UserRepository on a background dispatcher, with sendBack
 * before the call and sendDismiss after it, then reports the outcome.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import app.async.Async
import app.dispatcher.AppDispatchers
import app.imageutils.CoinToastUtils
import app.network.repository.UserRepository
import com.pelnoren.bkfire.club.R

internal class ShopVipGetAdCoinCoroutine(private val viewModel: ShopViewModel) {
	suspend fun invoke() {
		viewModel.sendBack()
		val response = Async.call(AppDispatchers.background) {
			UserRepository.addVipAdCoin()
		}
		// This runs before the result checks, so it happens on every path, failure or success.
		viewModel.sendDismiss()
		if (response == null) {
			viewModel.showToastRes(R.string.network_error)
			return
		}
		if (response.errorCode != 200) {
			viewModel.showToast(response.errorMessage)
			return
		}
		// 弹窗提示金币到账
		val changeNum = response.coinChangeInfo?.offset?:0
		if (changeNum > 0) {
			CoinToastUtils.showCoinsToast(changeNum)
		}
		// Reached only when errorCode is 200, whatever the coin offset.
		AnalyticsHelper.trackEvent(
			"order_vipcoins",null
		)
	}
}
