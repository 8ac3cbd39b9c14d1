// Stand-in for the Facebook SDK's com.facebook.share.widget.ShareDialog (com.facebook.android:
// facebook-share; sharing is a plain stand-in here): it can't share: canShow answers false, and a show
// tells the registered callback it failed. Only the members the app calls.
package com.facebook.share.widget;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

public final class ShareDialog {
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Fragment fragment) {
    }

    public static boolean canShow(Class<?> contentType) {
        return false;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(Object content) {
        if (callback != null) callback.onError(new FacebookException("Sharing to Facebook is not available."));
    }
}
