// Stand-in for AppLovin's com.applovin.mediation.MaxAd (AppLovin MAX SDK; ads are plain stand-ins
// here): the loaded ad the callbacks carry; only the members the app calls.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    String getPlacement();

    String getCreativeId();

    double getRevenue();
}
