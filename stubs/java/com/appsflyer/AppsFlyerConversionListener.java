// Stand-in for AppsFlyer's com.appsflyer.AppsFlyerConversionListener (com.appsflyer:af-android-sdk;
// attribution is a plain stand-in here): the attribution callbacks; the stand-in never calls them.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String error);
}
