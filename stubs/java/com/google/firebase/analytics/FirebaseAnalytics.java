// Stand-in for Firebase's com.google.firebase.analytics.FirebaseAnalytics (com.google.firebase:
// firebase-analytics needs a configured Firebase app and Play services; analytics is a plain stand-in
// here): accepts the events and the user id, sends nothing, and has no app instance id (the task
// answers null at once). Only the members the app calls.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public Task<String> getAppInstanceId() {
        return Tasks.forResult(null);
    }

    public void setUserId(String id) {
    }

    public void logEvent(String name, Bundle params) {
    }
}
