/*
 * Implements many callback interfaces in one stateless class, with `kind` choosing the behaviour
 * of `apply`, `fromBundle` and `fromBundle_2`. `apply` reads a database cursor either into a list
 * of `TransportContext` objects (kind 11) or into one byte array made by joining blob rows.
 * `fromBundle` rebuilds a `PercentageRating`, or a `MediaItem.LiveConfiguration` when kind is 14,
 * and `onCompleted` starts a GET request for cloudbridge settings. The remaining methods forward
 * their arguments to other code or return fixed values.
 */
package androidx.constraintlayout.core.state

import android.database.Cursor
import android.os.Bundle
import android.util.Base64

import com.applovin.exoplayer2.ax
import com.applovin.exoplayer2.g_2
import com.applovin.exoplayer2.tasks.m_2
import com.applovin.exoplayer2.tasks.p
import com.facebook.GraphRequest
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import cloudbridge.CloudBridgeSettings
import cloudbridge.SettingsResponseCallback

import eventstore.EventStore

import org.json.JSONException
import org.libpag.PAGFile

import com.permissionx.guolindev.callback.ExplainReasonCallback

import com.permissionx.guolindev.request.ExplainScope

import player.Bundleable
import player.MediaItem
import player.PercentageRating
import player.Rating

import playerutil.Assertions

import priorities.PriorityMapping

import sdkcore.HttpMethod
import sdkcore.LoggingBehavior
import sdkcore.SdkConfig

import sdkinternal.FeatureManager
import sdkinternal.Logger


import transportcontext.TransportContext

/**
 * The only state is `kind`; methods that don't read it behave the same for every instance.
 */
class e_2(val kind: Int) : Interpolator, p.b, g_2.a_2, com.applovin.exoplayer2.l.h_2,
    com.applovin.exoplayer2.g.e.g.a_2,
    PAGFile.LoadListener, ExplainReasonCallback,
    FeatureManager.Callback, EventStore.Function, Bundleable.Creator, Continuation<Any?, Any?> {
    override fun getInterpolation(fraction: Float): Float {
        return Transition.b(fraction)
    }

    override fun onLoad(pagFile: PAGFile) {
        // Nothing to do once the file has loaded.
    }

    override fun apply(arg: Any?): Any? {
        when (kind) {
            11 -> {
                val cursor = arg as Cursor
                val arrayList: MutableList<TransportContext> = java.util.ArrayList<TransportContext>()
                while (cursor.moveToNext()) {
                    val builder = TransportContext.builder()
                    // Columns are read by position: 1 is the backend name, 2 is the priority value
                    // and 3 is optional Base64 text.
                    builder.setBackendName(cursor.getString(1))
                    builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)))
                    val string = cursor.getString(3)
                    // Flag 0 is `Base64.DEFAULT`; a null column gives null extras instead of an
                    // empty array.
                    builder.extras = if (string == null) null else Base64.decode(string, 0)
                    arrayList.add(builder.build())
                }
                return arrayList
            }

            else -> {
                // Uses two passes: first it collects the blobs and adds up their sizes, then it
                // copies them in order. Example: blobs of 3 and 5 bytes give an 8-byte array with
                // the second blob starting at offset 3. An empty cursor gives an empty array.
                val cursor = arg as Cursor
                val arrayList: MutableList<ByteArray> =
                    java.util.ArrayList<ByteArray>()
                var size = 0
                while (cursor.moveToNext()) {
                    val blob = cursor.getBlob(0)
                    arrayList.add(blob)
                    size += blob.size
                }
                val bArr = ByteArray(size)
                var i2 = 0
                for (i3 in arrayList.indices) {
                    var bArr2 = arrayList[i3]
                    System.arraycopy(bArr2, 0, bArr, i2, bArr2.size)
                    i2 += bArr2.size
                }
                return bArr
            }
        }
    }

    override fun accept(arg: Any?) {
        (arg as com.applovin.exoplayer2.d.g.a_2).hI()
    }

    override fun invoke(arg1: Any?, arg2: m_2) {
        com.applovin.exoplayer2.a.a_2.i0(arg1 as com.applovin.exoplayer2.a.b, arg2)
    }

    override fun evaluate(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        return com.applovin.exoplayer2.e.f.d_2.b(first, second, third, fourth, fifth)
    }

    override fun onCompleted(shouldFetchSettings: Boolean) {
        // When settings are not needed, no request is built.
        if (!shouldFetchSettings) {
            return
        }
        val requestContext = CloudBridgeSettings.TAG
        val appEvent = LoggingBehavior.APP_EVENTS
        try {
            // Builds a GET to "/<application id>/cloudbridge_settings"; `SettingsResponseCallback`
            // handles the reply.
            val settingRequest: GraphRequest = GraphRequest(
                null, "/" + SdkConfig.getApplicationId() + "/cloudbridge_settings", null,
                HttpMethod.GET, SettingsResponseCallback()
            )
            Logger.log(appEvent, requestContext as String, " \n\nCreating Graph Request: \n=============\n%s\n\n ", settingRequest)
            settingRequest.d()
        } catch (exception: JSONException) {
            Logger.log(
                appEvent, requestContext as String, " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                exception.stackTraceToString()
            )
        }
    }

    override fun fromBundle(bundle: Bundle?): Bundleable {
        // Any kind other than 14 rebuilds a rating. A null bundle throws at `!!`, and a missing
        // rating type defaults to -1 and fails the check.
        return if (kind != 14) {
            Assertions.checkArgument(bundle!!.getInt(Rating.FIELD_RATING_TYPE, -1) == 1)
            val percent = bundle.getFloat(PercentageRating.FIELD_PERCENT, -1f)
            // The -1 default marks an absent percent, so the no-argument constructor is used in
            // that case.
            if (percent == -1f) PercentageRating() else PercentageRating(percent)
        } else {
            // Unset time and rate values
            MediaItem.LiveConfiguration(
                bundle!!.getLong(MediaItem.LiveConfiguration.FIELD_TARGET_OFFSET_MS, -9223372036854775807L),
                bundle.getLong(MediaItem.LiveConfiguration.FIELD_MIN_OFFSET_MS, -9223372036854775807L),
                bundle.getLong(MediaItem.LiveConfiguration.FIELD_MAX_OFFSET_MS, -9223372036854775807L),
                bundle.getFloat(MediaItem.LiveConfiguration.FIELD_MIN_PLAYBACK_SPEED, -3.4028235E38f),
                bundle.getFloat(MediaItem.LiveConfiguration.FIELD_MAX_PLAYBACK_SPEED, -3.4028235E38f)
            )
        }
    }

    override fun then(task: Task<Any?>): Any {
        // Ignores the task and always returns 403.
        return 403
    }

    override fun fromBundle_2(bundle: Bundle?): g_2 {
        // Kind 2 uses `ax.b`, kind 5 uses the nested `a_3.a`, and any other kind uses `x_2.b`; all
        // of them require a non-null bundle.
        return when (kind) {
            2 -> {
                ax.b(bundle!!)
            }

            5 -> {
                com.applovin.exoplayer2.h.a.a_2.a_3.a(bundle!!)
            }

            else -> {
                com.applovin.exoplayer2.x_2.b(bundle!!)
            }
        }
    }

    /**
     * Shows the request dialog for the denied permissions, with fixed explanation text and
     * Allow/Deny buttons.
     */
    override fun onExplainReason(
        scope: ExplainScope,
        deniedList: List<String>
    ) = scope.showRequestReasonDialog(
        deniedList,
        "You need to agree to the following permissions for normal use",
        "Allow",
        "Deny"
    )
}
