/*
 * Carries an integer tag and two untyped values and implements several callback interfaces. Each
 * callback casts c and d to the types it expects and forwards them with its arguments to another
 * component, so an instance works only for the callback whose values it was built with. Only the
 * one-argument invoke reads the tag b_4. The a() callback starts a task on a y2.o_2 executor once
 * per process, and only when a settings flag and a readiness check both hold.
 */
package com.applovin.exoplayer2.a

import android.app.Activity
import androidx.appcompat.widget.CrashLogOrIdleTask
import device.g
import com.applovin.exoplayer2.an
import com.applovin.impl.mediation.debugger.ui.listeners.d_2
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity
import com.google.android.material.navigation.NavigationBarView
import k6.l_2
import n3.v_2
import o4.h_2
import t4.e1_2

class c0_2(
    @JvmField val b_4: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?
) : com.applovin.exoplayer2.l.p.b,
    com.applovin.exoplayer2.l.p.a_2,
    com.applovin.impl.sdk.utils.b.a_2,
    NavigationBarView.b, g.a_2, q4.b.a_2, k6.p.a_2, k6.p.b {

    override fun a() {
        val settings = c as v_2?
        val appId = d as String?
        if (!s3.a_2.b(c3.b::class.java)) {
            try {
                var ready = false
                // Needs non-null settings whose h field is set.
                val flagSet = settings != null && settings.h
                if (!s3.a_2.b(y2.h0_2::class.java)) {
                    try {
                        y2.h0_2.a.e()
                        // ready stays false if e() throws, so the task is skipped.
                        ready = y2.h0_2.h.a()
                    } catch (e: Throwable) {
                        s3.a_2.a(y2.h0_2::class.java, e)
                    }
                }
                if (flagSet && ready) {
                    val instance = c3.b.a
                    if (!s3.a_2.b(instance)) {
                        try {
                            // Runs the start task only once.
                            if (!c3.b.h) {
                                // The flag is set before the task is submitted, so later calls
                                // skip it even if the submit throws.
                                c3.b.h = true
                                y2.o_2.c().execute(CrashLogOrIdleTask(appId, 17))
                            }
                        } catch (e: Throwable) {
                            s3.a_2.a(instance, e)
                        }
                    }
                }
            } catch (e: Throwable) {
                s3.a_2.a(c3.b::class.java, e)
            }
        }
    }

    override fun c(listener: Any?, flags: l_2?) {
        val source = c as u4.n_2
        val event = d as e1_2
        (listener as u4.b).e(event, u4.b.b_2(flags, source.f))
    }

    override fun execute(): Any? {
        val uploader = c as h_2
        val counts = d as Map<*, *>
        for (entry in counts.entries) {
            // Each entry is reported as a count under INVALID_PAYLOD for its key, and a value that
            // is not an Int or a key that is not a String makes the cast throw.
            val count = (entry.value as Int).toLong()
            val reason = l4.c_2.a_2.INVALID_PAYLOD
            val key = entry.key as String
            uploader.i.c(count, reason, key)
        }
        return null
    }

    override fun invoke(listener: Any?, flags: com.applovin.exoplayer2.l.m_2?) {
        a_2.N(c as a_2, d as an, listener as b, flags)
    }

    override fun onActivityCreated(activity: Activity?) {
        d_2.b(
            c as com.applovin.impl.mediation.debugger.b.a.a_2,
            d as com.applovin.impl.sdk.n_2,
            activity as MaxDebuggerAdUnitWaterfallsListActivity
        )
    }

    // Dispatches on b_4 to the callback this instance was created for.
    override fun invoke(listener: Any?) {
        // Tag 1 forwards to a_2.d0, while tags 6, 7 and every other tag only cast the listener to
        // u4.b, which throws for any other type.
        when (b_4) {
            1 -> {
                a_2.d0(
                    c as b.a_2,
                    d as com.applovin.exoplayer2.g.a_2,
                    listener as b
                )
            }
            6 -> {
                listener as u4.b
            }
            7 -> {
                listener as u4.b
            }
            else -> {
                listener as u4.b
            }
        }
    }
}
