// Stand-in for the Facebook SDK's com.facebook.CallbackManager (com.facebook.android:facebook-core;
// sharing is a plain stand-in here): what a dialog's callback is registered with.
package com.facebook;

public interface CallbackManager {
    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
