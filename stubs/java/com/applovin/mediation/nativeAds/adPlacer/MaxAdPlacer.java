// Stand-in for AppLovin's com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer (AppLovin MAX SDK; ads
// are plain stand-ins here). Places native ads in a list: once loadAds is called, every
// settings.getRepeatingInterval()-th position is an ad (never the last one), and each ad is a plain
// placeholder ("Ad"). Only the members the app calls.
package com.applovin.mediation.nativeAds.adPlacer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applovin.impl.mediation.PlaceholderAd;
import com.applovin.mediation.MaxAd;

public class MaxAdPlacer {
    public interface Listener {
        void onAdLoaded(int position);

        void onAdRemoved(int position);

        void onAdClicked(MaxAd ad);

        void onAdRevenuePaid(MaxAd ad);
    }

    private final MaxAdPlacerSettings settings;
    private Listener listener;
    private boolean loaded;
    private int adWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public MaxAdPlacer(MaxAdPlacerSettings settings, Context context) {
        this.settings = settings;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setAdSize(int widthDp, int heightDp) {
        adWidth = widthDp;
        adHeight = heightDp;
    }

    int adWidth() {
        return adWidth;
    }

    int adHeight() {
        return adHeight;
    }

    /** Fills the ad positions among the first originalCount items at once; tells the listener of each. */
    void loadAds(int originalCount) {
        loaded = true;
        if (listener == null) return;
        int count = getAdjustedCount(originalCount);
        for (int p = 0; p < count; p++) if (isAdPosition(p)) listener.onAdLoaded(p);
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }

    private int interval() {
        int n = settings.getRepeatingInterval();
        return loaded && n >= 2 ? n : 0;
    }

    public boolean isAdPosition(int position) {
        int n = interval();
        return n != 0 && position >= 0 && (position + 1) % n == 0;
    }

    public int getAdjustedCount(int originalCount) {
        int n = interval();
        if (n == 0 || originalCount <= 0) return originalCount;
        return originalCount + (originalCount - 1) / (n - 1);
    }

    /** The item's index in the wrapped list, or -1 for an ad position. */
    public int getOriginalPosition(int position) {
        int n = interval();
        if (n == 0) return position;
        return isAdPosition(position) ? -1 : position - (position + 1) / n;
    }

    /** Shows the placeholder ad in container; counts as the ad's impression. */
    public void renderAd(int position, ViewGroup container) {
        container.removeAllViews();
        TextView placeholder = new TextView(container.getContext());
        placeholder.setText("Ad");
        placeholder.setTextColor(Color.GRAY);
        placeholder.setGravity(Gravity.CENTER);
        container.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (listener != null) listener.onAdRevenuePaid(new PlaceholderAd(settings.getAdUnitId(), settings.getPlacement()));
    }
}
