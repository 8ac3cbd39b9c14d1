/*
 * Static wrappers over asList, the top-level formatDate and Fragment.getString, plus an index
 * clamp.
 */
package app.util

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

object ArrayUtils {
    fun <T> asList(array: Array<T>): List<T> = array.asList()
}

object DateUtils {
    /**
     * The full name reaches the top-level function rather than recursing into this method.
     */
    fun formatDate(date: Long, pattern: String): String = app.util.formatDate(date, pattern)
}

object ResourceUtils {
    fun getString(fragment: Fragment, @StringRes resId: Int): String = fragment.getString(resId)
}

/** This index kept inside 0 until size (0 when size is 0). */
fun Int.coerceIndex(size: Int): Int = if (size <= 0) 0 else coerceIn(0, size - 1)
