/*
 * Holds the single banner MaxAdView, which is built on the first activity resume, along with a
 * loaded flag that BannerAdListener sets.
 */
package app.ads

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.pelnoren.bkfire.club.R

class BannerState {
    val adUnitId = "YOUR_BANNER_AD_UNIT_ID"
    val retryLimit = 10
    lateinit var adView: MaxAdView
    /** The banner view once init has built it, else null. */
    val mBannerAdView: MaxAdView? get() = if (::adView.isInitialized) adView else null
    var loaded = false

    fun init(activity: Activity, applovinSdk: AppLovinSdk) {
        // The view is built once and then reused on later resumes, and it is bound to the
        // application context, not to the activity passed in.
        if (!::adView.isInitialized) {
            adView = MaxAdView(adUnitId, applovinSdk, activity.applicationContext)
            val bannerHeight = activity.resources.getDimensionPixelSize(R.dimen.banner_height)
            adView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, bannerHeight)
            adView.setBackgroundColor(Color.WHITE)
            adView.setPlacement("10_empty_network")
            adView.setListener(BannerAdListener(this))
            adView.setRevenueListener { }
            // The view starts with auto-refresh stopped, and this extra parameter lets a later
            // pause of auto-refresh take effect at once.
            adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
            adView.stopAutoRefresh()
        }
    }
}
