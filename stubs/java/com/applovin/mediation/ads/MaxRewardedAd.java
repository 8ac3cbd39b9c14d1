// Stand-in for AppLovin's com.applovin.mediation.ads.MaxRewardedAd (AppLovin MAX SDK; ads are plain
// stand-ins here). An ad loads at once as a plain placeholder; a shown ad is displayed, grants its
// reward and is closed, calling the listeners the app registered in the SDK's order (displayed,
// revenue, video started/completed, rewarded, hidden), each on the main looper. Only the members the
// app calls.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.mediation.PlaceholderAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final int FULLSCREEN_AD_NOT_READY = -24;
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private PlaceholderAd loaded;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** One rewarded ad per ad unit, as in the SDK. */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, AppLovinSdk sdk, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void loadAd() {
        handler.post(() -> {
            loaded = new PlaceholderAd(adUnitId, null);
            if (listener != null) listener.onAdLoaded(loaded);
        });
    }

    public void showAd(String placement) {
        if (loaded == null) {
            PlaceholderAd ad = new PlaceholderAd(adUnitId, placement);
            handler.post(() -> {
                if (listener != null)
                    listener.onAdDisplayFailed(ad, new MaxErrorImpl(FULLSCREEN_AD_NOT_READY, "Ad not ready"));
            });
            return;
        }
        PlaceholderAd ad = new PlaceholderAd(adUnitId, placement);
        loaded = null;
        handler.post(() -> {
            if (listener != null) listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
        handler.post(() -> {
            if (listener == null) return;
            listener.onRewardedVideoStarted(ad);
            listener.onRewardedVideoCompleted(ad);
            listener.onUserRewarded(ad, ad);
            listener.onAdHidden(ad);
        });
    }
}
