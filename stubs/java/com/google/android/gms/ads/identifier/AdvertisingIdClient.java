// Stand-in for Play services' com.google.android.gms.ads.identifier.AdvertisingIdClient
// (com.google.android.gms:play-services-ads-identifier; the real one asks the Play services app, which
// the JVM lacks): answers an empty advertising id. Only the members the app calls. (The exception the
// app catches around it, GooglePlayServicesNotAvailableException, comes from play-services-basement.)
package com.google.android.gms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static Info getAdvertisingIdInfo(Context context) {
        return new Info("");
    }
}
