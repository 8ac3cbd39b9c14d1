/*
 * Compares values in one of two modes chosen by i: 0 casts both to CrashReport and orders by
 * timestamp descending, with null timestamps first; any other value casts to FileOrder.Entry and
 * defers to compareEntries. A value of the wrong type throws ClassCastException.
 */
package crash.report

import app.analytics2.CrashReport
import app.utils.FileOrder

internal class OrderComparator(val i: Int): Comparator<Any> {

    override fun compare(p0: Any?, p1: Any?): Int {
        when(i) {
            0 -> return compare(p0 as CrashReport, p1 as CrashReport)
            else -> return compare(p0 as FileOrder.Entry, p1 as FileOrder.Entry)
        }
    }

    private fun compare(p0: CrashReport, p1: CrashReport): Int {
        val ts0 = p0.timestamp
        val ts1 = p1.timestamp

        return when {
            ts0 == null -> if (ts1 == null) 0 else -1
            ts1 == null -> 1
            else -> ts1.compareTo(ts0)
        }
    }

    private fun compare(p0: FileOrder.Entry, p1: FileOrder.Entry): Int {
        return FileOrder.Entry.compareEntries(p0, p1)
    }
}
