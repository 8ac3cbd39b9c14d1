/*
 * Drives the rewarded ad's lifecycle by writing into its RewardedState and forwarding events to
 * the stored callbacks. A successful load resets the backoff and records the network name, while a
 * failed load schedules a delayed preload on the main thread. A hidden ad or a failed display
 * clears showing, notifies both callbacks and then drops them, and a hidden ad also starts the
 * next load.
 */
package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class RewardedStateListener(private val state: RewardedState) : MaxRewardedAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        // A null or blank name keeps the previous value, so placements reuse the last known
        // network.
        ad.networkName?.takeIf { it.isNotBlank() }?.also {
            state.networkName = it
        }
        state.retryAttempt = 0.0
        logAdState("RewardedAd ---> onAdLoaded(networkName = ${state.networkName})")
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        state.retryAttempt++
        // Exponential backoff, capped at 2^6 seconds
        val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, state.retryAttempt)).toLong())
        // The first failure waits 2^1 = 2 s and the third waits 8 s. From the sixth failure on,
        // each retry waits 64 s, because min holds the exponent at 6 while the counter keeps
        // growing.
        state.handler.postDelayed({ state.preload() }, delayMillis)
        logAdState(
            "RewardedAd ---> onAdLoadFailed(" + error.code + "," + error.message + "," +
                    error.mediatedNetworkErrorCode + "," + error.mediatedNetworkErrorMessage + ")"
        )
    }

    override fun onAdDisplayed(ad: MaxAd) {
        state.showing = true
        state.rewardCallback?.onAdOpened()
        state.displayCallback?.onAdOpened()
        logAdState("RewardedAd ---> onAdDisplayed")
    }

    override fun onAdHidden(ad: MaxAd) {
        state.showing = false
        // Both callbacks get onAdLoaded before onAdClosed, and they are cleared afterwards so that
        // events from a finished show do not reach them.
        state.rewardCallback?.onAdLoaded()
        state.displayCallback?.onAdLoaded()
        state.rewardCallback?.onAdClosed()
        state.displayCallback?.onAdClosed()
        state.rewardCallback = null
        state.displayCallback = null
        state.preload()
        logAdState("RewardedAd ---> onAdHidden")
    }

    override fun onAdClicked(ad: MaxAd) {
        logAdState("RewardedAd ---> onAdClicked")
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        state.showing = false
        // Listeners receive the mediated network's error message, not the MAX error message.
        state.rewardCallback?.onAdFailedToLoad(error.mediatedNetworkErrorMessage)
        state.displayCallback?.onAdFailedToLoad(error.mediatedNetworkErrorMessage)
        state.rewardCallback?.onAdClosed()
        state.displayCallback?.onAdClosed()
        state.rewardCallback = null
        state.displayCallback = null
        logAdState(
            "RewardedAd ---> onAdDisplayFailed(" + error.code + "," + error.message + "," +
                    error.mediatedNetworkErrorCode + "," + error.mediatedNetworkErrorMessage + ")"
        )
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        // The JSON auctionId is the creative id with the current epoch millis appended, so
        // creative "c1" at 1000 ms gives "c11000", and only rewardCallback receives it.
        val rewardState = "{\"auctionId\":\"${ad.creativeId}${System.currentTimeMillis()}\"}"
        logAdState("RewardedAd ---> onUserRewarded")
        state.rewardCallback?.onAdRewarded(rewardState)
    }

    override fun onRewardedVideoStarted(ad: MaxAd) {
        logAdState("RewardedAd ---> onRewardedVideoStarted")
    }

    override fun onRewardedVideoCompleted(ad: MaxAd) {
        logAdState("RewardedAd ---> onRewardedVideoCompleted")
    }
}
