/*
 * Adapts the IronSource internal native-ad listener to BaseNativeAdListener by passing each load,
 * load-failure, click and impression callback straight to the wrapped listener, so events reach it
 * unchanged.
 */
package app.ads.nativead

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.internal.InternalNativeAdListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement

internal class NativeAdListenerWrapper(
    private val mNativeAdListener: InternalNativeAdListener,
) : BaseNativeAdListener() {

    override fun onNativeAdLoaded(
        adInfo: AdInfo?,
        adapterNativeAdData: AdapterNativeAdData,
        nativeAdViewBinder: AdapterNativeAdViewBinder,
    ) = mNativeAdListener.onNativeAdLoaded(adInfo, adapterNativeAdData, nativeAdViewBinder)

    override fun onNativeAdLoadFailed(error: IronSourceError?) = mNativeAdListener.onNativeAdLoadFailed(error)

    /**
     * The click placement is dropped here; the wrapped listener receives only the ad info.
     */
    override fun onNativeAdClicked(placement: Placement, adInfo: AdInfo?) = mNativeAdListener.onNativeAdClicked(adInfo)

    override fun onNativeAdImpression(adInfo: AdInfo?) = mNativeAdListener.onNativeAdImpression(adInfo)
}
