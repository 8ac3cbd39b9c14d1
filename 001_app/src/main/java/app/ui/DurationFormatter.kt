package app.ui

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Shows a countdown's remaining time as HH:mm:ss.
 */
object DurationFormatter {
    fun format(millis: Long): String {
        // Formatted as a UTC clock time, so no zone offset is added.
        val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("GMT+00:00")
        }
        return dateFormat.format(millis)
    }
}
