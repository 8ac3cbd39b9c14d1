/*
 * Small Context and time helpers: color and drawable lookups through ContextCompat, formatted
 * resource strings, date formatting in the default locale, and a check whether a timestamp falls
 * on today's date.
 */
package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@ColorInt
fun Context.getColor(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

fun Context.getDrawable(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(this, id)
}

/**
 * Formats epoch millis with the given pattern in the default locale and default time zone. An
 * exception thrown while formatting is printed and turns into an empty string.
 */
fun formatDate(date: Long, pattern: String): String {
    val locale = Locale.getDefault() // 获取系统默认语言
    val sdf = SimpleDateFormat(pattern, locale)
    return try {
        // 格式化日期
        sdf.format(Date(date))
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * True only when these millis fall on today's calendar date in the device's default time zone.
 */
fun Long.isSameDay(): Boolean {
    val millis = this
    val nows = System.currentTimeMillis()
    val timeZone = TimeZone.getDefault()
    val cal1: Calendar = Calendar.getInstance(timeZone)
    val cal2: Calendar = Calendar.getInstance(timeZone)
    val date1 = Date(millis)
    val date2 = Date(nows)
    cal1.time = date1
    cal2.time = date2
    // All three fields must match, so day 45 of two different years fails on YEAR; the era check
    // keeps equal year numbers in different eras apart.
    val sameEra = cal1[Calendar.ERA] == cal2[Calendar.ERA]
    val sameYear = cal1[Calendar.YEAR] == cal2[Calendar.YEAR]
    val sameDay = cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
    return sameEra && sameYear && sameDay
}

/**
 * The spread operator passes each argument into the resource's format placeholders in order.
 */
fun Context.getFormattedString(@StringRes id: Int, vararg formatArgs: Any): String {
    return getString(id, *formatArgs)
}
