// Stand-in for AppLovin's com.applovin.mediation.MaxAdViewAdListener (AppLovin MAX SDK; ads are plain
// stand-ins here): the banner callbacks, as in the SDK.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
