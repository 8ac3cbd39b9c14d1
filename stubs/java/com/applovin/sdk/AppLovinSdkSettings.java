// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdkSettings (AppLovin MAX SDK; ads are plain
// stand-ins here): accepts the settings the app makes; the placeholder ads have no sound or log.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }

    public void setMuted(boolean muted) {
    }

    public void setVerboseLogging(boolean verboseLogging) {
    }
}
