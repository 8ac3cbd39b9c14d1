package app.analytics

import app.context.AppContextHolder
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.TimeUnit

/**
 * Firebase Analytics of the app and its app instance id, which logins send as app_instance_id.
 */
object AppInstanceIdProvider {

    val firebaseAnalytics: FirebaseAnalytics
        get() = FirebaseAnalytics.getInstance(AppContextHolder.context)

    /** Waits (at most 5 s) for Firebase's app instance id; null when there is none. Blocks: call off the main thread. */
    fun fetchAppInstanceId(): String? {
        return try {
            Tasks.await(firebaseAnalytics.appInstanceId, 5, TimeUnit.SECONDS)
        } catch (e: Exception) {
            null
        }
    }
}
