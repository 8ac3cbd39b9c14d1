/*
 * Reacts to rewarded-ad events on the shop screen. Opening and load failures are logged under one
 * analytics event tagged with the fragment's source, and a reward is forwarded to the view model
 * as an intent.
 */
package com.pelnoren.bkfire.club.app.ui.fragment

import ads.RewardedAdListener
import app.analytics.AnalyticsHelper
import com.pelnoren.bkfire.club.R
import app.ui.model.PurchaseUiAction

internal class ShopAdListener(private val fragment: ShopFragment) : RewardedAdListener {

    override fun onAdOpened() {
        AnalyticsHelper.track(
            "order_watchad",
            LinkedHashMap<String, String>().apply {
                put("source", "${fragment.source}")
            }
        )
    }

    override fun onAdLoaded() {
    }

    override fun onAdFailedToLoad(errorMessage: String) {
        // Only the exact ad-not-ready text is shown as it is; any other failure shows a generic
        // play-ad error instead.
        when (errorMessage) {
            fragment.getString(R.string.ad_not_ready) -> fragment.showMessage(errorMessage, 0)
            else -> fragment.showMessageRes(R.string.play_ad_error, 0)
        }
        AnalyticsHelper.track(
            "order_watchad",
            LinkedHashMap<String, String>().apply {
                put("source", "${fragment.source}")
                put("reason", errorMessage)
            }
        )
    }

    override fun onAdClosed() {
    }

    override fun onAdRewarded(errorCode: String?) {
        // The errorCode, which may be null, is passed unchanged to the reward intent.
        fragment.viewModel
            .intentFlow
            .handle(
                PurchaseUiAction.WatchAdRewardIntent(errorCode)
            )
    }
}
