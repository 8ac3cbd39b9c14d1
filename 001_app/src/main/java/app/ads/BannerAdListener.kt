/*
 * Handles events from the banner MaxAdView owned by a BannerState. A successful load marks the
 * state loaded, makes the banner's parent container visible and renames the placement after the
 * network that served the ad. Every other event is only logged, and logAdState writes nothing
 * outside debuggable builds.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import app.lifecycle.ActivityTracker
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import me.jessyan.autosize.AutoSize

class BannerAdListener(private val banner: BannerState) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        banner.loaded = true
        banner.adView.run {
            (parent as? ViewGroup)?.visibility = View.VISIBLE
            (ActivityTracker.activityStack.takeIf { it.isNotEmpty() }?.lastElement())?.also {
                AutoSize.autoConvertDensityOfGlobal(it)
            }
            // A network named X gives placement "10_X", and a null name falls back to
            // "10_empty_network", the same value BannerState.init sets.
            val placement = "10_" + (ad.networkName ?: "empty_network")
            setPlacement(placement)
            logAdState("Banner ---> onAdLoaded($placement)")
        }
    }
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        logAdState(
            "Banner ---> onAdLoadFailed(" + error.code + "," + error.message +
                    "," + error.mediatedNetworkErrorCode + "," + error.mediatedNetworkErrorMessage
        )
    }
    override fun onAdClicked(ad: MaxAd) {
        logAdState("Banner ---> onAdClicked")
    }
    override fun onAdDisplayed(ad: MaxAd) {
        logAdState("Banner ---> onAdDisplayed")
    }
    override fun onAdHidden(ad: MaxAd) {
        logAdState("Banner ---> onAdHidden")
    }
    override fun onAdExpanded(ad: MaxAd) {
        logAdState("Banner ---> onAdExpanded")
    }
    override fun onAdCollapsed(ad: MaxAd) {
        logAdState("Banner ---> onAdCollapsed")
    }
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        logAdState(
            "Banner ---> onAdDisplayFailed(" + error.code + "," + error.message +
                    "," + error.mediatedNetworkErrorCode + "," + error.mediatedNetworkErrorMessage
        )
    }
}
