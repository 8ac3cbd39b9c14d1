/*
 * Base Application that forwards each process lifecycle event to a component helper and sets
 * app-wide hooks in onCreate. During attachBaseContext, subclasses add class names through
 * registerComponents, and the helper loads them before it receives the base context. onCreate
 * stores the application, sets the default dialog factory, chains a crash handler, registers
 * activity tracking once and observes the process lifecycle before it calls the helper's create.
 * Every override except onCreate is final, so subclasses cannot drop the forwarding.
 */
package app.base

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.ProcessLifecycleOwner
import app.context.AppContextHolder
import app.crash.CrashHandler
import app.dialog.DialogFragmentFactory
import app.lifecycle.ActivityTracker
import app.dialog.DefaultDialogFactory
import com.pelnoren.bkfire.club.framework.base.application.AppComponentHelper
import com.pelnoren.bkfire.club.framework.base.application.AppLifecycleObserver

abstract class AppBase: Application() {

    @JvmField
    val componentHelper = AppComponentHelper()
    @JvmField
    val componentClasses = arrayListOf<String>()

    /**
     * The default adds nothing; overrides append class names to the list they are given.
     */
    open fun registerComponents(classNames: ArrayList<String>) {}

    final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This is the same list object as the field, so names added by registerComponents stay in
        // componentClasses.
        var classes = componentClasses
        registerComponents(classes)
        componentHelper.loadComponents(classes)
        componentHelper.attachContext(base)
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        componentHelper.configurationChanged(this, newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.application = this
        var defaultDialogFactory = DefaultDialogFactory()
        DialogFragmentFactory.factory = defaultDialogFactory
        // Install the crash handler, keeping the previous default handler.
        CrashHandler.application = this
        // Read before replacing, or the saved handler would be the new one.
        CrashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance)
        // The activity callbacks are registered only once.
        if (!ActivityTracker.registered) {
            registerActivityLifecycleCallbacks(ActivityTracker.callbacks)
            ActivityTracker.registered = true
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(this))
        // Runs last, after the holder, dialog factory and crash handler are set.
        componentHelper.create(this)
    }

    final override fun onLowMemory() {
        super.onLowMemory()
        componentHelper.lowMemory(this)
    }

    final override fun onTerminate() {
        super.onTerminate()
        componentHelper.terminate(this)
    }

    final override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        componentHelper.trimMemory(this, level)
    }
}
