// Stand-in for AppLovin's com.applovin.sdk.AppLovinMediationProvider (AppLovin MAX SDK; ads are plain
// stand-ins here): the mediation-provider name the app sets.
package com.applovin.sdk;

public final class AppLovinMediationProvider {
    public static final String MAX = "max";
}
