// Stand-in for the Facebook SDK's com.facebook.FacebookException (com.facebook.android:facebook-core;
// sharing is a plain stand-in here): the error a share reports.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
