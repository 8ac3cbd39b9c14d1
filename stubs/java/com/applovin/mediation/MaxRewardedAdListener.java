// Stand-in for AppLovin's com.applovin.mediation.MaxRewardedAdListener (AppLovin MAX SDK; ads are plain
// stand-ins here): the rewarded-ad callbacks, as in the SDK version the app was built with (it still
// has the video start/complete callbacks).
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
