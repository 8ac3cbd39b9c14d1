package app.ui

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Shows a countdown's remaining time as HH:mm:ss.
 */
object DurationFormatter {
    fun format(millis: Long): String {
        val hours = millis / 3_600_000L
        // Minutes and seconds are formatted as a UTC clock time, so no zone offset is added.
        val dateFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("GMT+00:00")
        }
        return String.format(Locale.getDefault(), "%02d:%s", hours, dateFormat.format(millis))
    }
}
