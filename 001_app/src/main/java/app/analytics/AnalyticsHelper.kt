package app.analytics

import android.os.Bundle
import app.context.AppContextHolder
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject

/**
 * The app's analytics: each event goes to ThinkingData and to Firebase Analytics, with its
 * parameters as properties.
 */
object AnalyticsHelper {

    // Placeholders for the ThinkingData project; the real ones are not in this tree.
    private const val TD_APP_ID = "TD_APP_ID"
    private const val TD_SERVER_URL = "https://td.example/"

    val thinkingSdkLazy: Lazy<ThinkingAnalyticsSDK> = lazy {
        ThinkingAnalyticsSDK.sharedInstance(AppContextHolder.context, TD_APP_ID, TD_SERVER_URL)
    }

    @JvmStatic
    fun getThinkingSdk(): ThinkingAnalyticsSDK = thinkingSdkLazy.value

    /** The ThinkingData SDK (login, preset properties). */
    @JvmStatic
    fun getInstance(): ThinkingAnalyticsSDK = getThinkingSdk()

    fun instance(): ThinkingAnalyticsSDK = getThinkingSdk()

    @JvmStatic
    @JvmOverloads
    fun trackEvent(eventName: String, params: Map<String, *>? = null) {
        val properties = JSONObject()
        val bundle = Bundle()
        params?.forEach { (key, value) ->
            properties.put(key, value)
            bundle.putString(key, value?.toString())
        }
        getThinkingSdk().track(eventName, properties)
        FirebaseAnalytics.getInstance(AppContextHolder.context).logEvent(eventName, bundle)
    }

    @JvmStatic
    @JvmOverloads
    fun logEvent(eventName: String, params: Map<String, *>? = null) = trackEvent(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun track(eventName: String, params: Map<String, *>? = null) = trackEvent(eventName, params)
}

/** [AnalyticsHelper.trackEvent] as a function. */
fun trackEvent(eventName: String, params: Map<String, *>? = null) = AnalyticsHelper.trackEvent(eventName, params)
