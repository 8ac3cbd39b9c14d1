/*
 * Rewarded-ad listener for the main activity; only a failed load does anything, showing its
 * message as a toast.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import ads.RewardedAdListener

internal class MainActivityCallback(private val activity: MainActivity) : RewardedAdListener {
    override fun onAdLoaded() {

    }

    override fun onAdFailedToLoad(message: String) {
        activity.showToast(message, 0)
    }

    override fun onAdClosed() {

    }

    override fun onAdOpened() {

    }

    override fun onAdRewarded(item: String?) {
    }
}
