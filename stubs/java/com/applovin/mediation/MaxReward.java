// Stand-in for AppLovin's com.applovin.mediation.MaxReward (AppLovin MAX SDK; ads are plain stand-ins
// here): the reward a rewarded ad grants.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
