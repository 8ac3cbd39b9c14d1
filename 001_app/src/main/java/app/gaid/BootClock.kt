/*
 * Exposes elapsedBase, fixed at zero; initialization reads SystemClock.elapsedRealtime once.
 */
package app.gaid

import android.os.SystemClock

object BootClock {
    val elapsedBase = 0

    init {
        SystemClock.elapsedRealtime()
    }
}
