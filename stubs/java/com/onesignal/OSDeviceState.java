// Stand-in for OneSignal's com.onesignal.OSDeviceState (com.onesignal:OneSignal 4.x; push is a plain
// stand-in here): the push state the app reads; the stand-in OneSignal never has one.
package com.onesignal;

public class OSDeviceState {
    private OSDeviceState() {
    }

    public String getUserId() {
        return null;
    }

    public boolean isSubscribed() {
        return false;
    }
}
