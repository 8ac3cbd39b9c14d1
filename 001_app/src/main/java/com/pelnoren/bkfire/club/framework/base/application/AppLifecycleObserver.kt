/*
 * Keeps a foreground flag updated from the process lifecycle's start and stop callbacks and logs
 * each change with the package name.
 */
package com.pelnoren.bkfire.club.framework.base.application

import android.app.Application
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Follows the whole process going to the foreground and the background.
 */
class AppLifecycleObserver(private val application: Application) : DefaultLifecycleObserver {
    /**
     * This is false until the first onStart, and only this class's callbacks set it.
     */
    var isForeground = false
        private set

    override fun onStart(owner: LifecycleOwner) {
        isForeground = true
        Log.i("AppLifecycle", "${application.packageName} foreground")
    }

    override fun onStop(owner: LifecycleOwner) {
        isForeground = false
        Log.i("AppLifecycle", "${application.packageName} background")
    }
}
