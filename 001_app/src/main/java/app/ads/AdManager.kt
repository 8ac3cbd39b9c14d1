/*
 * Configures the AppLovin SDK and gives the app rewarded and banner ads through two lazily created
 * state holders. initAds must run before any activity resumes, because onActivityResumed passes
 * the lateinit applovinSdk to both states and would throw while it is unset. Each resume builds
 * the rewarded ad and the banner view only if they are missing. Each pause starts a rewarded load
 * when the ad is not ready. showAd only shows an ad that reports ready and is not already on
 * screen.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.context.AppContextHolder
import app.util.getFormattedString
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ad.max.MaxBannerLifecycleObserver
import ads.RewardedAdListener

object AdManager : dorralin.AdManager {
    private val rewardedState: RewardedState by lazy { RewardedState() }
    private val bannerState: BannerState by lazy { BannerState() }
    private lateinit var applovinSdk: AppLovinSdk


    override fun initAds(context: Context, initializedCallback: (() -> Unit)?, onInitializedFail: (() -> Unit)?) {
        val applovinSdkSetting = AppLovinSdkSettings(context)
        applovinSdkSetting.setMuted(false)
        applovinSdkSetting.setVerboseLogging((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        AppLovinSdk.getInstance(applovinSdkSetting, context).let { applovinSdk ->
            applovinSdk.setMediationProvider(AppLovinMediationProvider.MAX)
            // initializedCallback fires from the SDK's completion callback, not when this method
            // returns, while the instance is stored as soon as initializeSdk returns.
            applovinSdk.initializeSdk { initializedCallback?.invoke() }
            this.applovinSdk = applovinSdk
        }
    }

    override fun showAd(activity: FragmentActivity, rewardedAdListener: RewardedAdListener?) {
        // A null rewardedAd, before any resume, also takes the not-ready branch, so the listener
        // gets a failure followed by onAdClosed.
        if (rewardedState.rewardedAd?.isReady == true) {
            if (rewardedState.showing) {
                rewardedAdListener?.onAdFailedToLoad("AD is showing")
                rewardedAdListener?.onAdClosed()
            } else {
                // For example, the placement is "1_empty_network" until a load reports a non-blank
                // network name.
                val placement = "1_" + rewardedState.networkName
                rewardedState.rewardCallback = rewardedAdListener
                rewardedState.adState = 1
                rewardedState.rewardedAd?.showAd(placement)
            }
        } else {
            rewardedAdListener?.onAdFailedToLoad(AppContextHolder.context.getFormattedString(R.string.ad_not_ready))
            rewardedAdListener?.onAdClosed()
        }
    }

    override fun createLifecycleObserver(container: FrameLayout, lifecycle: Lifecycle): LifecycleEventObserver {
        return MaxBannerLifecycleObserver(bannerState, container, lifecycle).also { lifecycle.addObserver(it) }
    }

    override fun destroy() {
        // mBannerAdView is null until a resume has built the banner, so this call does nothing
        // before then.
        bannerState.mBannerAdView?.destroy()
    }

    override fun onActivityResumed(activity: Activity) {
        rewardedState.init(activity, applovinSdk)
        bannerState.init(activity, applovinSdk)
    }

    override fun onActivityPaused(activity: Activity) {
        rewardedState.preload()
    }
}

// Logs only in debuggable builds
internal fun logAdState(message: String) {
    if ((AppContextHolder.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
        Log.d("AdHelper", message)
    }
}
