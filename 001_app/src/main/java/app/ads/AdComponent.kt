package app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import app.base.AppLifecycleCallbacks

/**
 * The ads part of the start: puts [AdManager] in dorralin.AdManager.mIAd, starts the ad SDK and
 * passes every activity resume and pause to it (it builds its ads on the first resume).
 */
class AdComponent : AppLifecycleCallbacks {
    override fun attachContext(base: Context) {}

    override fun create(app: Application) {
        dorralin.AdManager.mIAd = AdManager
        AdManager.initAds(app, null, null)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) = dorralin.AdManager.mIAd.onActivityResumed(activity)
            override fun onActivityPaused(activity: Activity) = dorralin.AdManager.mIAd.onActivityPaused(activity)
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    override fun configurationChanged(app: Application, config: Configuration) {}
    override fun lowMemory(app: Application) {}
    override fun terminate(app: Application) {}
    override fun trimMemory(app: Application, level: Int) {}
}
