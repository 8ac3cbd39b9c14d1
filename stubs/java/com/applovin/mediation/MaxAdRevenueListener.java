// Stand-in for AppLovin's com.applovin.mediation.MaxAdRevenueListener (AppLovin MAX SDK; ads are plain
// stand-ins here): the revenue callback, as in the SDK.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
