// Part of the AppLovin MAX stand-in (the SDK keeps its loaded ads in internal classes): the plain
// placeholder ad that every stand-in load answers with, and its reward. No network, no revenue.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;

public final class PlaceholderAd implements MaxAd, MaxReward {
    public static final String NETWORK = "placeholder";
    private final String adUnitId;
    private final String placement;

    public PlaceholderAd(String adUnitId, String placement) {
        this.adUnitId = adUnitId;
        this.placement = placement;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getNetworkName() {
        return NETWORK;
    }

    @Override
    public String getPlacement() {
        return placement;
    }

    @Override
    public String getCreativeId() {
        return NETWORK;
    }

    @Override
    public double getRevenue() {
        return 0;
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public int getAmount() {
        return 0;
    }
}
