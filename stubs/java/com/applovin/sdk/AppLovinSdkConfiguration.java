// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdkConfiguration (AppLovin MAX SDK; ads are plain
// stand-ins here): what initialization hands back; the app reads nothing from it.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
