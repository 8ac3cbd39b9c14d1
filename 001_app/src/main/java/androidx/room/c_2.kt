package androidx.room

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import android.webkit.ValueCallback
import androidx.sqlite.db.SupportSQLiteQuery
import com.applovin.impl.mediation.g
import com.applovin.impl.sdk.t_2
import com.applovin.impl.sdk.utils.n0_2
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.webview.WebView
import i8.h_2
import n3.o0_2
import n3.s_2
import n3.u_2
import n3.v_2
import n3.w_2
import org.json.JSONException
import org.json.JSONObject
import t4.l0_2
import t4.u0_2
import y2.h0_2
import y2.j_2
import y2.o_2
import z2.x_2

/**
 * The constructor order here is first, second, type, third, unlike a_2, where type comes first.
 */
class c_2(
    val first: Any,
    val second: Any,
    val type: Int,
    val third: Any,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> QueryInterceptorDatabase.n(
                first as QueryInterceptorDatabase,
                second as SupportSQLiteQuery,
                third as QueryInterceptorProgram
            )

            1 -> QueryInterceptorDatabase.h(
                first as QueryInterceptorDatabase,
                second as String,
                third as List<*>
            )

            2 -> g.d(
                first as g,
                second as MaxAdapterResponseParameters,
                third as Activity
            )

            3 -> t_2.b(first as t_2, second as com.applovin.impl.sdk.ad.e_2, third as Context)
            4 -> {
                val context = first as Context
                val settingsKey = second as String
                val applicationId = third as String
                var appSettings: v_2? = null
                val sharedPrefs =
                    context.getSharedPreferences(
                        "com.facebook.internal.preferences.APP_SETTINGS",
                        Context.MODE_PRIVATE
                    )
                // Cached settings are parsed only if o0_2.z treats the string as non-empty.
                // Malformed JSON is dropped, and appSettings stays null.
                val settingsJSON = sharedPrefs.getString(settingsKey, null)
                if (!o0_2.z(settingsJSON)) {
                    checkNotNull(settingsJSON)
                    var appSettingsJsonStr: JSONObject?
                    try {
                        appSettingsJsonStr = JSONObject(settingsJSON)
                    } catch (je: JSONException) {
                        // Unreadable cached settings are skipped
                        appSettingsJsonStr = null
                    }
                    if (appSettingsJsonStr != null) {
                        appSettings = w_2.e(applicationId, appSettingsJsonStr)
                    }
                }
                // A fetch always happens, even with a valid cache. Its result is applied and then
                // overwrites the cached copy.
                val fetchedSettings = w_2.a()
                w_2.e(applicationId, fetchedSettings)
                sharedPrefs.edit().putString(settingsKey, fetchedSettings.toString()).apply()
                if (appSettings != null) {
                    val sdkUpdateMsg = appSettings.j
                    // The flag is set before logging, so once it is true later runs skip the
                    // update message.
                    if (!w_2.g && sdkUpdateMsg != null && sdkUpdateMsg.length > 0) {
                        w_2.g = true
                        Log.w(w_2.b, sdkUpdateMsg)
                    }
                }

                val gateKeepers = u_2.a()
                val gateKeepersContext = o_2.a()
                // For applicationId "123" the key is "com.facebook.internal.APP_GATEKEEPERS.123".
                val gateKeepersKey = String.format("com.facebook.internal.APP_GATEKEEPERS.%s", applicationId)
                gateKeepersContext.getSharedPreferences(
                    "com.facebook.internal.preferences.APP_GATEKEEPERS",
                    Context.MODE_PRIVATE
                ).edit().putString(gateKeepersKey, gateKeepers.toString()).apply()
                // Gatekeepers are persisted before being applied in memory.
                u_2.d(applicationId, gateKeepers)

                val context1 = o_2.a()
                val appId: String = o_2.b()
                if (h0_2.c()) {
                    // Automatic event logging needs an Application context. Any other context only
                    // logs a warning.
                    if (context1 is Application) {
                        val application = context1
                        if (!o_2.p_3.get()) {
                            // This throw is not caught here, so it escapes run() and skips the
                            // status update below.
                            throw j_2("The Facebook sdk must be initialized before calling activateApp")
                        }
                        if (!z2.c_2.e) {
                            // The executor is created on first use when o_2.b() is still null.
                            if (z2.o_2.b() == null) {
                                z2.o_2.a_2.d()
                            }
                            val executor = checkNotNull(z2.o_2.b())
                            executor.execute(z2.b(0))
                        }
                        if (!s3.a_2.b(x_2::class.java)) {
                            try {
                                if (!x_2.d.get()) {
                                    x_2.a.b()
                                }
                            } catch (e: Throwable) {
                                s3.a_2.a(x_2::class.java, e)
                            }
                        }
                        // Failures here are reported through s3.a_2.a rather than thrown, so the
                        // later steps still run.
                        if (!s3.a_2.b(o_2::class.java)) {
                            try {
                                val applicationContext = application.applicationContext
                                if (applicationContext != null) {
                                    o_2.c().execute(n0_2(applicationContext, appId, 1))
                                    if (s_2.b(s_2.b.OnDeviceEventProcessing) && j3.a_2.a()
                                        && !s3.a_2.b(j3.a_2::class.java)
                                    ) {
                                        try {
                                            val trackingContext = o_2.a()
                                            o_2.c().execute(
                                                androidx.fragment.app.a_2(
                                                    trackingContext,
                                                    "com.facebook.sdk.attributionTracking",
                                                    8,
                                                    appId
                                                )
                                            )
                                        } catch (e: Throwable) {
                                            s3.a_2.a(j3.a_2::class.java, e)
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                s3.a_2.a(o_2::class.java, e)
                            }
                        }
                        h3.c_2.c(application, appId)
                    } else {
                        Log.w(
                            h3.f_2.b, "Automatic logging of basic events will not happen, " +
                                    "because FacebookSdk.getApplicationContext() returns object that is not " +
                                    "instance of android.app.Application. Make sure you call " +
                                    "FacebookSdk.sdkInitialize() from Application class and pass application context."
                        )
                    }
                }

                // The status is SUCCESS only if settings for this applicationId ended up in w_2.d,
                // whether from cache or fetch.
                w_2.e.set(if (w_2.d.containsKey(applicationId)) w_2.a_2.SUCCESS else w_2.a_2.ERROR)
                // This runs last, after the status is set.
                w_2.a.g()
            }

            5 -> {
                val studio = first as u0_2
                val pendingOp = second as w7.t_2.a_2
                val result = third as u5.u_2.b
                val snapshot = pendingOp.g()
                studio.c.y(snapshot, result)
            }

            6 -> {
                val pipeline = first as v4.j_2.a_2
                val oldSessionValue = second as l0_2
                val newSessionValue = third as x4.i_2
                pipeline.b.l(oldSessionValue, newSessionValue)
            }

            7 -> {
                (first as v5.b.a_2).javaClass
                throw NullPointerException()
            }

            8 -> with(first as i8.g) {
                val command = second as Runnable
                val sharedCompleter = third as h_2.b
                // The command is wrapped as a_2 type 11 and run on b, so an exception from it
                // completes the shared completer instead of being lost.
                b.execute(a_2(11, command, sharedCompleter))
            }

            9 -> {
                LoadOperationState.b(
                    first as LoadOperationState,
                    second as UnityAds.UnityAdsLoadError,
                    third as String
                )
            }

            else -> {
                WebView.a(first as WebView, second as String, third as ValueCallback<String>)
            }
        }
    }
}
