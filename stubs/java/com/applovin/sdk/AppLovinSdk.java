// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdk (AppLovin MAX SDK; ads are plain stand-ins here):
// one SDK object that accepts what the app sets and initializes at once (the listener hears it on the
// main looper). Only the members the app calls.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static AppLovinSdk instance;
    private final AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration() {
    };

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(AppLovinSdkSettings settings, Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public void setMediationProvider(String mediationProvider) {
    }

    public void setUserIdentifier(String userIdentifier) {
    }

    public void initializeSdk(SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onSdkInitialized(configuration);
        });
    }
}
