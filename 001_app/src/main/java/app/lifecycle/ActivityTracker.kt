/*
 * Tracks every activity from creation until destruction, using a lifecycle listener that pushes
 * and removes entries in a shared stack, and can finish all tracked activities except chosen
 * classes. The listener only fills the stack once it has been registered with the Application.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.ArrayList
import java.util.Stack

object ActivityTracker {
    /**
     * Holds activities in creation order; an activity stays here until onActivityDestroyed removes
     * it, even while it is finishing.
     */
    val activityStack = Stack<Activity>()

    val callbacks: ActivityLifecycleListener
    var registered: Boolean = false

    class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            activityStack.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            activityStack.remove(activity)
        }
    }

    fun finishActivities(exclude: ArrayList<*>) {
        if (!activityStack.isEmpty()) {
            for (activity in activityStack) {
                // Exclusion compares the exact runtime class, so a subclass of an excluded
                // activity is still finished.
                if (exclude.contains(activity::class.java)) continue

                // Skips activities that are already finishing, so finish is not requested twice.
                if (!activity.isFinishing) {
                    activity.finish()
                }
            }
        }
    }

    init {
        callbacks = ActivityLifecycleListener()
    }
}
