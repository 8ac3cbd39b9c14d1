/*
 * Like f_2, gathers unrelated one-method callbacks into one class and picks each body by the
 * constructor's mode number, with unlisted modes going to the else branch. The most involved path
 * is e: mode 5 registers three report handlers, one of them g(7). A g in any mode other than 5 or
 * 6 collects stored error-report files, keeps those with both a message and a timestamp, sorts
 * them and sends at most 1000. The fromBundle methods rebuild objects from bundle keys and read
 * optional primitive values only when their key is present.
 */
package androidx.constraintlayout.core.state

import android.net.Uri
import android.os.Bundle
import com.applovin.exoplayer2.aj
import com.applovin.exoplayer2.g_2
import com.applovin.exoplayer2.h.ac_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.io.File
import java.lang.reflect.Constructor
import java.util.ArrayList
import k6.l_2
import k6.p
import l5.m_2
import l5.q_2
import n3.o0_2
import n3.s_2
import org.json.JSONArray
import t4.h1_2
import t4.q1_2
import t4.r0_2
import u5.d0_2
import y2.h0_2
import y2.o_2

class g(
    // selects which of the merged implementations each method runs
    @JvmField val mode: Int
) : Interpolator, g_2.a_2<g_2>, s_2.a_2, t4.h_2.a_2<t4.h_2>, p.b<Any?>, k6.h_2<Any?>, z4.f_2.a_2.a_3,
    q_2.f_2<Any?>, Continuation<Any?, Any?> {

    /**
     * Unlike the version in f_2, there is no availability check. The class is loaded directly and
     * its no-argument constructor returned, so a missing class or constructor throws.
     */
    override fun a(): Constructor<out z4.h_2>? {
        z4.f_2.c
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(z4.h_2::class.java)
            .getConstructor()
    }

    override fun accept(listener: Any?) {
        when (mode) {
            13 -> (listener as com.google.android.exoplayer2.drm.e_2.a_2).a()
            else -> (listener as d0_2.b).b.release()
        }
    }

    /**
     * Only casts the listener; extra is ignored, and a listener of another type throws
     * ClassCastException.
     */
    override fun c(listener: Any?, extra: l_2) {
        listener as u4.b
    }

    override fun e(enabled: Boolean) {
        when (mode) {
            5 -> {
                o_2.a
                // Registration needs both enabled and h0_2.c(). The f_2(7) and g(7) instances take
                // the else branch of their own class's e, which is the crash-handler path and the
                // error-report path below.
                if (enabled && h0_2.c()) {
                    s_2.a
                    val crashReport = s_2.b.CrashReport
                    s_2.a(f_2(7), crashReport)
                    val errorReport = s_2.b.ErrorReport
                    s_2.a(g(7), errorReport)
                    val anrReport = s_2.b.AnrReport
                    s_2.a(h_2(11), anrReport)
                }
            }
            6 -> if (enabled) {
                k3.a_2.a
                if (!s3.a_2.b(k3.a_2::class.java)) {
                    try {
                        // The flag is set before k3.a_2.a.b() runs, so it stays true even when
                        // that call throws; the Throwable goes to s3.a_2.a.
                        k3.a_2.b = true
                        k3.a_2.a.b()
                    } catch (e: Throwable) {
                        s3.a_2.a(k3.a_2::class.java, e)
                    }
                }
            }
            else -> if (enabled) {
                o_2.a
                if (h0_2.c() && !o0_2.x()) {
                    val reportDir = p3.g.b()
                    var i = 0
                    val files: Array<File> = if (reportDir == null) emptyArray() else reportDir.listFiles(p3.f_2(1))
                    val reports = ArrayList<t3.a_2>()
                    for (file in files) {
                        val report = t3.a_2()
                        val name = file.name
                        report.a = name
                        // optLong gives 0 for a missing timestamp, but optString with a null
                        // fallback gives null for a missing message, which drops the report at the
                        // check below. When there is no JSON at all, neither field is assigned
                        // here.
                        val json = p3.g.e(name)
                        if (json != null) {
                            report.c = json.optLong("timestamp", 0L)
                            report.b = json.optString("error_message", null)
                        }
                        if (report.b != null && report.c != null) {
                            reports.add(report)
                        }
                    }
                    // Reports are ordered by t3.b(0) before the cap, so the first 1000 in that
                    // order are kept; from 1500 reports, indices 0 to 999 go into the array.
                    reports.sortWith(t3.b(0))
                    val array = JSONArray()
                    while (i < reports.size && i < 1000) {
                        array.put(reports[i])
                        i++
                    }
                    // The capped array goes to p3.g.f under error_reports, while y2.c_2 is given
                    // the full uncapped list.
                    p3.g.f("error_reports", array, y2.c_2(reports, 1))
                }
            }
        }
    }

    /**
     * Modes 1, 2 and 3 each use their own decoder, and every other mode uses the fourth.
     */
    override fun fromBundle_2(bundle: Bundle): g_2 = when (mode) {
        1 -> aj.b(bundle)
        2 -> ac_2.a(bundle)
        3 -> com.applovin.exoplayer2.j.c_2.e_2.a(bundle)
        else -> com.applovin.exoplayer2.m.o_2.a(bundle)
    }

    override fun getInterpolation(input: Float): Float = Transition.h(input)

    override fun getScore(input: Any?): Int {
        val codecInfo = input as m_2
        q_2.a
        // Scores 1 only for names starting with OMX.google; unlike f_2, c2.android names and the
        // raw MTK decoder get 0 here.
        return if (codecInfo.a.startsWith("OMX.google")) 1 else 0
    }

    override fun then(task: Task<Any?>): Any? {
        com.google.firebase.messaging.l_2.c
        // Ignores the task and its result and always returns -1.
        return -1
    }

    override fun fromBundle(bundle: Bundle): t4.h_2 {
        when (mode) {
            // getInt and getBoolean return 0 or false for absent keys, so each primitive is copied
            // only when its key exists and otherwise keeps the builder's value.
            9 -> {
                val builder = r0_2.a_2()
                builder.a = bundle.getCharSequence(r0_2.K)
                builder.b = bundle.getCharSequence(r0_2.L)
                builder.c = bundle.getCharSequence(r0_2.M)
                builder.d = bundle.getCharSequence(r0_2.N)
                builder.e = bundle.getCharSequence(r0_2.O)
                builder.f = bundle.getCharSequence(r0_2.P)
                builder.g = bundle.getCharSequence(r0_2.Q)
                val byteArray = bundle.getByteArray(r0_2.T)
                val byteArrayTypeKey = r0_2.m0
                // The type is null when its key is absent, so an absent type can't be confused
                // with a stored 0.
                val byteArrayType: Int? =
                    if (bundle.containsKey(byteArrayTypeKey)) bundle.getInt(byteArrayTypeKey) else null
                // The array is cloned so the builder does not share the bundle's array; a missing
                // array stays null.
                builder.j = byteArray?.clone()
                builder.k = byteArrayType
                builder.l = bundle.getParcelable<Uri>(r0_2.U)
                builder.x = bundle.getCharSequence(r0_2.f0)
                builder.y = bundle.getCharSequence(r0_2.g0)
                builder.z = bundle.getCharSequence(r0_2.h0)
                builder.C = bundle.getCharSequence(r0_2.k0)
                builder.D = bundle.getCharSequence(r0_2.l0)
                builder.E = bundle.getCharSequence(r0_2.n0)
                builder.G = bundle.getBundle(r0_2.q0)
                val firstRatingKey = r0_2.R
                // Each rating is decoded only when its key is present and holds a non-null bundle;
                // otherwise the builder field is left as it is.
                if (bundle.containsKey(firstRatingKey)) {
                    val nested = bundle.getBundle(firstRatingKey)
                    if (nested != null) {
                        builder.h = h1_2.c.fromBundle(nested) as h1_2
                    }
                }
                val secondRatingKey = r0_2.S
                if (bundle.containsKey(secondRatingKey)) {
                    val nested = bundle.getBundle(secondRatingKey)
                    if (nested != null) {
                        builder.i = h1_2.c.fromBundle(nested) as h1_2
                    }
                }
                val keyV = r0_2.V
                if (bundle.containsKey(keyV)) {
                    builder.m = bundle.getInt(keyV)
                }
                val keyW = r0_2.W
                if (bundle.containsKey(keyW)) {
                    builder.n = bundle.getInt(keyW)
                }
                val keyX = r0_2.X
                if (bundle.containsKey(keyX)) {
                    builder.o = bundle.getInt(keyX)
                }
                val keyP0 = r0_2.p0
                if (bundle.containsKey(keyP0)) {
                    builder.p = bundle.getBoolean(keyP0)
                }
                val keyY = r0_2.Y
                if (bundle.containsKey(keyY)) {
                    builder.q = bundle.getBoolean(keyY)
                }
                val keyZ = r0_2.Z
                if (bundle.containsKey(keyZ)) {
                    builder.r = bundle.getInt(keyZ)
                }
                val keyA0 = r0_2.a0
                if (bundle.containsKey(keyA0)) {
                    builder.s = bundle.getInt(keyA0)
                }
                val keyB0 = r0_2.b0
                if (bundle.containsKey(keyB0)) {
                    builder.t = bundle.getInt(keyB0)
                }
                val keyC0 = r0_2.c0
                if (bundle.containsKey(keyC0)) {
                    builder.u = bundle.getInt(keyC0)
                }
                val keyD0 = r0_2.d0
                if (bundle.containsKey(keyD0)) {
                    builder.v = bundle.getInt(keyD0)
                }
                val keyE0 = r0_2.e0
                if (bundle.containsKey(keyE0)) {
                    builder.w = bundle.getInt(keyE0)
                }
                val keyI0 = r0_2.i0
                if (bundle.containsKey(keyI0)) {
                    builder.A = bundle.getInt(keyI0)
                }
                val keyJ0 = r0_2.j0
                if (bundle.containsKey(keyJ0)) {
                    builder.B = bundle.getInt(keyJ0)
                }
                val keyO0 = r0_2.o0
                if (bundle.containsKey(keyO0)) {
                    builder.F = bundle.getInt(keyO0)
                }
                return r0_2(builder)
            }
            else -> {
                q1_2.b_4
                // Both lists come from q1_2.a applied to the bundle entries under q1_2.c and
                // q1_2.d, each with a different first argument.
                val firstList = q1_2.a(q1_2.d_2.I, k6.b.c(bundle, q1_2.c))
                val secondList = q1_2.a(q1_2.b.n, k6.b.c(bundle, q1_2.d))
                var indices: IntArray? = bundle.getIntArray(q1_2.e)
                // Without a stored index array, the indices default to 0 up to the first list's e
                // minus 1, so an e of 3 gives [0, 1, 2].
                if (indices == null) {
                    val count = firstList.e
                    indices = IntArray(count)
                    for (i in 0 until count) {
                        indices[i] = i
                    }
                }
                return q1_2.c_2(firstList, secondList, indices)
            }
        }
    }
}
