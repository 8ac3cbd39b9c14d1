// Stand-in for OneSignal's com.onesignal.OneSignal (com.onesignal:OneSignal 4.x; push is a plain
// stand-in here): accepts the calls and has no device state (null, as before OneSignal has started), so
// there is no push id. Only the members the app calls.
package com.onesignal;

public class OneSignal {
    public static OSDeviceState getDeviceState() {
        return null;
    }

    public static void setExternalUserId(String externalId) {
    }
}
