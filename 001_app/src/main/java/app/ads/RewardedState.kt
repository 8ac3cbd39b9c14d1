/*
 * Shared mutable state for the rewarded ad, read and written by both AdManager and
 * RewardedStateListener. It holds the ad created on first resume, the network name used in
 * placements, the callbacks for the current show, the showing flag and the retry counter.
 */
package app.ads

import ads.AdListener
import ads.RewardedAdListener
import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk

class RewardedState {
    val adUnitId = "YOUR_REWARDED_AD_UNIT_ID"
    /**
     * The handler is bound to the main looper, and the listener uses it to schedule retry loads.
     */
    val handler = Handler(Looper.getMainLooper())
    var rewardedAd: MaxRewardedAd? = null
    var networkName = "empty_network"

    var rewardCallback: RewardedAdListener? = null
    var displayCallback: AdListener? = null

    var showing = false

    var retryAttempt = 0.0

    // Set to 1 once an ad is requested to be shown
    var adState = 0

    fun init(activity: Activity, applovinSdk: AppLovinSdk) {
        if (rewardedAd == null) {
            rewardedAd = MaxRewardedAd.getInstance(adUnitId, applovinSdk, activity)
            rewardedAd?.setListener(RewardedStateListener(this))
            rewardedAd?.setRevenueListener { }
        }
    }

    fun preload() {
        // The comparison with false skips loading when rewardedAd is still null and when an ad is
        // already ready.
        if (rewardedAd?.isReady == false) {
            rewardedAd?.loadAd()
        }
    }
}
