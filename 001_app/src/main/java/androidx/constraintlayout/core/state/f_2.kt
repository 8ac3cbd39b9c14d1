/*
 * Bundles many unrelated single-method callbacks into one class, and the constructor's mode number
 * decides which body runs wherever a method has more than one. The methods share no state besides
 * mode and do not call each other, so each instance works as a small stand-alone adapter handed to
 * one library. Methods that switch on mode send every unlisted mode to the else branch. For
 * example, mode 7 reaching e installs the uncaught-exception handler and the crash-shield uploads
 * rather than the executor task of mode 6.
 */
package androidx.constraintlayout.core.state

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.util.Log
import coil.EventListener
import coil.request.ImageRequest
import com.applovin.exoplayer2.g_2
import com.pelnoren.bkfire.club.app.ui.fragment.MagicStyleChangeFragment
import com.facebook.GraphRequest
import com.google.android.material.textfield.TextInputLayout
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope
import com.google.firebase.messaging.t_2
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.zhpan.bannerview.BannerViewPager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.lang.reflect.Constructor
import java.util.ArrayList
import k6.k0_2
import k6.p
import k6.x_2
import l5.m_2
import l5.q_2
import n3.o0_2
import n3.p0_2
import n3.s_2
import org.json.JSONException
import org.json.JSONObject
import p4.o_2
import t4.h1_2
import t4.p1_2
import t4.q0_2
import y2.h0_2
import y2.u_2
import y2.v_2

class f_2(
    // selects which of the merged implementations each method runs
    @JvmField val mode: Int
) : Interpolator, EventListener.Factory, com.applovin.exoplayer2.l.h_2<Any?>, g_2.a_2<g_2>,
    BannerViewPager.b, ForwardToSettingsCallback, s_2.a_2, o_2.a_2<Any?, Any?>, t4.h_2.a_2<t4.h_2>, k6.h_2<Any?>, z4.f_2.a_2.a_3,
    q5.a_2.a_3, q_2.f_2<Any?>, j6.g, TextInputLayout.f_2, INativeTokenGeneratorListener,
    com.vungle.ads.internal.util.e_2.a_2, p.a_2<Any?> {

    /**
     * Looks the extension up by reflection and returns its int-argument constructor only when
     * isAvailable yields true. A null or false result gives null, while a missing class or method
     * throws out of this method.
     */
    override fun a(): Constructor<out z4.h_2>? {
        z4.f_2.c
        return if (true == Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
                .getMethod("isAvailable").invoke(null)
        ) {
            Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(z4.h_2::class.java)
                .getConstructor(Int::class.javaPrimitiveType)
        } else null
    }

    /**
     * Mode 2 notifies one listener type and every other mode notifies another; a listener of the
     * wrong type fails with ClassCastException.
     */
    override fun accept(listener: Any?) {
        when (mode) {
            2 -> (listener as com.applovin.exoplayer2.d.g.a_2).hG()
            else -> (listener as com.google.android.exoplayer2.drm.e_2.a_2).b()
        }
    }

    override fun apply(input: Any?): Any? {
        when (mode) {
            8 -> {
                val database = input as SQLiteDatabase
                o_2.g
                // Joins contexts to events so that only contexts with at least one event row come
                // back, each once because of distinct. There are no placeholders, hence the empty
                // argument array.
                return o_2.n(
                    database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    ), e_2(11)
                ) as List<*>
            }
            else -> {
                val message = input as a9.b
                val encoder = t_2.a
                val stream = ByteArrayOutputStream()
                // An IOException from the encoder is swallowed, so the caller gets whatever bytes
                // were written before the failure, possibly none.
                try {
                    encoder.a(message, stream)
                } catch (e: IOException) {
                }
                return stream.toByteArray()
            }
        }
    }

    override fun c(position: Int) {
        MagicStyleChangeFragment.y
    }

    override fun create(request: ImageRequest): EventListener = EventListener.Factory.b(request)

    override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
        scope.showForwardToSettingsDialog(
            deniedList, "You need to allow necessary permissions in Settings manually", "OK",
            "Cancel"
        )
    }

    /**
     * Both branches act only when enabled is true; false leaves everything unchanged.
     */
    override fun e(enabled: Boolean) {
        when (mode) {
            6 -> if (enabled) {
                a3.a_2.a
                // Skipped when s3.a_2.b reports true for this class; otherwise any Throwable is
                // handed to s3.a_2.a instead of escaping.
                if (!s3.a_2.b(a3.a_2::class.java)) {
                    try {
                        try {
                            y2.o_2.c().execute(z2.g(1))
                        } catch (e: Exception) {
                            o0_2.a
                            y2.o_2.a
                        }
                    } catch (e: Throwable) {
                        s3.a_2.a(a3.a_2::class.java, e)
                    }
                }
            }
            else -> if (enabled) {
                // The check and the install happen under one lock, so two concurrent enables
                // cannot both see no handler and install twice.
                synchronized(r3.c_2.b_4) {
                    y2.o_2.a
                    if (h0_2.c()) {
                        r3.c_2.a_2.a()
                    }
                    if (r3.c_2.c != null) {
                        Log.w("r3.c", "Already enabled!")
                    } else {
                        // The current default handler is passed to the new one before the new one
                        // replaces it; a second enable only logs a warning.
                        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                        val handler = r3.c_2(previousHandler)
                        r3.c_2.c = handler
                        Thread.setDefaultUncaughtExceptionHandler(handler)
                    }
                }
                s_2.a
                if (s_2.b(s_2.b.CrashShield)) {
                    p3.b.a = true
                    if (h0_2.c() && !o0_2.x()) {
                        val reportDir = p3.g.b()
                        // A null directory and a null listing both fall back to an empty array, so
                        // no requests are built.
                        val files: Array<File> =
                            if (reportDir == null) emptyArray() else reportDir.listFiles(p3.e_2()) ?: emptyArray()
                        val requests = ArrayList<GraphRequest>()
                        for (file in files) {
                            val data = p3.c_2.a_2.c(file)
                            // Only files whose parsed data passes a() produce a request; a
                            // JSONException drops that one file and the loop goes on.
                            if (data.a()) {
                                val params = JSONObject()
                                try {
                                    params.put("crash_shield", data.toString())
                                    GraphRequest.j
                                    // The path is the value of y2.o_2.b() followed by
                                    // /instruments, so a value of 123 gives 123/instruments.
                                    val path = String.format("%s/instruments", y2.o_2.b())
                                    requests.add(GraphRequest.c_2.h(null, path, params, p3.a_2(data)))
                                } catch (e: JSONException) {
                                }
                            }
                        }
                        // The requests go out as one batch, run asynchronously on the y2.o_2.c()
                        // executor, and only when at least one was built.
                        if (requests.isNotEmpty()) {
                            val batch = v_2(requests)
                            GraphRequest.j
                            p0_2.e(batch)
                            u_2(batch).executeOnExecutor(y2.o_2.c())
                        }
                    }
                    // Set once the crash-shield feature is on, whether or not any report was sent.
                    s3.a_2.b_4 = true
                }
                s_2.a
                if (s_2.b(s_2.b.ThreadCheck)) {
                    u3.a_2.a
                }
            }
        }
    }

    override fun fromBundle_2(bundle: Bundle): g_2 = com.applovin.exoplayer2.j.c_2.c_3.b(bundle)

    override fun getInterpolation(input: Float): Float = Transition.g(input)

    override fun getScore(input: Any?): Int {
        val codecInfo = input as m_2
        q_2.a
        val name = codecInfo.a
        // Scores 1 for names starting with OMX.google or c2.android, -1 for the raw MTK decoder
        // only while k0_2.a is below 26, and 0 otherwise. That decoder scores -1 at 25 and 0 at
        // 26.
        return if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            if (k0_2.a < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0
        } else 1
    }

    override fun invoke(listener: Any?) {
        when (mode) {
            0 -> listener as u4.b
            else -> listener as u4.b
        }
    }

    override fun onReady(token: String?) {
        InMemoryTokenStorage.a(token)
    }

    override fun provideObjectInputStream(stream: InputStream): ObjectInputStream =
        com.vungle.ads.internal.util.e_2.a(stream)

    /**
     * Accepts an event and data but keeps only mode.
     */
    constructor(mode: Int, event: u4.b.a_2?, data: x4.e_2?) : this(mode)

    override fun fromBundle(bundle: Bundle): t4.h_2 {
        when (mode) {
            9 -> {
                // Missing keys leave the matching builder fields null.
                val builder = q0_2.g.a_2()
                builder.a = bundle.getParcelable<Uri>(q0_2.g.e)
                builder.b = bundle.getString(q0_2.g.f)
                builder.c = bundle.getBundle(q0_2.g.g)
                return q0_2.g(builder)
            }
            else -> {
                p1_2.f
                // Passes whether the int stored under h1_2.b equals 3; an absent key reads as -1
                // and so gives false.
                x_2.a(bundle.getInt(h1_2.b, -1) == 3)
                // When the p1_2.f flag is set, the stored p1_2.g boolean, default false, goes to
                // the constructor; otherwise the no-argument constructor is used.
                return if (bundle.getBoolean(p1_2.f, false)) p1_2(bundle.getBoolean(p1_2.g, false)) else p1_2()
            }
        }
    }
}
