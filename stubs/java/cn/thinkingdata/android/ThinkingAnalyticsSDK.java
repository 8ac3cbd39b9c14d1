// Stand-in for ThinkingData's cn.thinkingdata.android.ThinkingAnalyticsSDK (ThinkingData analytics,
// served by no registry): accepts the events and the login, sends nothing.
// Only the members the app calls.
package cn.thinkingdata.android;

import android.content.Context;

import org.json.JSONObject;

public class ThinkingAnalyticsSDK {
    private static ThinkingAnalyticsSDK instance;

    private ThinkingAnalyticsSDK() {
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        if (instance == null) instance = new ThinkingAnalyticsSDK();
        return instance;
    }

    public void login(String loginId) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    /** The device facts the SDK collects; the stand-in collects none, so it reports no emulator. */
    public TDPresetProperties getPresetProperties() {
        return new TDPresetProperties();
    }
}
