/*
 * Holds a flag and two untyped slots, filled by one of two constructors: a date and time zone,
 * used to report the zone's hour offset and a formatted timestamp, or two zd.a_2 values and a
 * flag, used to compare two type constructors. Each method casts the slots to the types its
 * constructor stored, so a method meant for the other constructor's values can fail on those
 * casts.
 */
package cn.thinkingdata.android.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

class m_2 : e_2, qf.e_2.a_2 {

    @JvmField
    var a: Boolean

    @JvmField
    val c: Any?

    @JvmField
    val b: Any?

    constructor(date: Date?, timeZone: TimeZone?) {
        this.a = true
        // A null date falls back to the current time, so c is never null after this constructor,
        // while the time zone may stay null.
        this.c = date ?: Date()
        this.b = timeZone
    }

    constructor(first: zd.a_2?, second: zd.a_2?, enabled: Boolean) {
        this.a = enabled
        this.b = first
        this.c = second
    }

    /** Offset of the stored time zone from UTC in hours at the stored date, or null. */
    override fun a(): Double? {
        if (a) {
            val timeZone = b as TimeZone?
            if (timeZone != null) {
                val time = (c as Date).time
                // getOffset returns milliseconds, and dividing by 3,600,000 gives hours: an offset
                // of 19,800,000 ms becomes 5.5.
                return timeZone.getOffset(time) / 3.6E06
            }
        }
        return null
    }

    override fun b(): String? {
        val date = c
        val timeZone = b
        return try {
            val sdf =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA)
            if (timeZone != null) sdf.timeZone = timeZone as TimeZone
            val dateFormat = sdf.format(date as Date)
            val p = Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3}")
            val m = p.matcher(dateFormat)
            // If the formatted text does not match the expected pattern, the same date and zone
            // are formatted by s_2.j instead.
            if (m.find()) dateFormat else s_2.j(date, timeZone as TimeZone?)
        } catch (
            e: Exception
        ) {
            e.printStackTrace()
            // Any exception, such as a failed cast, makes the result null.
            null
        }
    }

    override fun a(
        c1: TypeConstructor,
        c2: TypeConstructor
    ): Boolean {
        val a = this.a
        val b = this.b as zd.a_2
        val c = this.c as zd.a_2
        // Equal inputs return true without reading declarationDescriptor.
        return if (c1 == c2) {
            true
        } else {
            val first = c1.declarationDescriptor
            val second = c2.declarationDescriptor
            // Only a pair of type-parameter descriptors is compared further, through bf.f_2.a.b
            // with the flag and a bf.d_2 built from both stored values; any other pair counts as
            // unequal.
            if (first is TypeParameterDescriptor && second is TypeParameterDescriptor) bf.f_2.a.b(first, second, a, bf.d_2(b, c)) else false
        }
    }
}
