/*
 * Acts as one callback object built from the selector b and the payloads c and d. As a completion
 * callback it runs one of two functions, and as a listener it forwards p1 with c and d by selector
 * or reports a playback error.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.ac_2
import com.applovin.exoplayer2.c.e_2
import events.Converter
import java.util.ArrayList
import playback.PlaybackError
import player.PlayerListener
import results.CompletionCallback

class f0_2(
    @JvmField val b: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?
) : com.applovin.exoplayer2.l.p.a_2<Any?>,
    CompletionCallback,
    Converter.Callback<Any?> {

    /**
     * c runs only when allDone is true and d otherwise; neither list is read, e.g. allDone false
     * runs d even if right is empty.
     */
    override fun onCompleted(left: ArrayList<*>, right: ArrayList<*>, allDone: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val onSuccess = c as kotlin.jvm.functions.Function0<kotlin.Unit>
        @Suppress("UNCHECKED_CAST")
        val onFailure = d as kotlin.jvm.functions.Function0<kotlin.Unit>

        if (allDone) onSuccess() else onFailure()
    }

    /**
     * Selector 4 passes d as the error to the player listener p1, while 3 and any other unlisted
     * value only read p1's class.
     */
    override fun invoke(p1: Any?) {
        when (b) {
            0 -> a_2.c(
                c as b.a_2,
                d as String,
                p1 as b
            )
            1 -> a_2.W(
                c as b.a_2,
                d as ac_2,
                p1    as b
            )
            2 -> a_2.t(
                c     as b.a_2,
                d     as e_2,
                p1             as b
            )
            4 -> (p1 as PlayerListener).onPlayerError(d as PlaybackError)
            else -> (p1 as PlayerListener).javaClass
        }
    }
}
