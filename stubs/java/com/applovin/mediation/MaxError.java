// Stand-in for AppLovin's com.applovin.mediation.MaxError (AppLovin MAX SDK; ads are plain stand-ins
// here): an ad error; only the members the app calls.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();

    int getMediatedNetworkErrorCode();

    String getMediatedNetworkErrorMessage();
}
