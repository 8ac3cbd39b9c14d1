// Stand-in for AppLovin's com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacerSettings (AppLovin MAX
// SDK; ads are plain stand-ins here): where native ads go in a list. Only the members the app calls.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacerSettings {
    private final String adUnitId;
    private String placement;
    private int repeatingInterval;

    public MaxAdPlacerSettings(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public int getRepeatingInterval() {
        return repeatingInterval;
    }

    /** An ad every interval list positions (below 2, no ads), as in the SDK. */
    public void setRepeatingInterval(int repeatingInterval) {
        this.repeatingInterval = repeatingInterval;
    }
}
