// Stand-in for AppsFlyer's com.appsflyer.AppsFlyerLib (com.appsflyer:af-android-sdk; attribution is a
// plain stand-in here): accepts the events and has no AppsFlyer id (null, so the app falls back to its
// device id). Only the members the app calls.
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public String getAppsFlyerUID(Context context) {
        return null;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
