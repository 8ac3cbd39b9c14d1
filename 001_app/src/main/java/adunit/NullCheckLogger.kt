/*
 * Returns true for a non-null value; for null, logs the message through IronLog.API and returns
 * false.
 */
package adunit

import com.ironsource.mediationsdk.logger.IronLog

object NullCheckLogger {
    fun checkNotNull(value: Any?, errorMessage: String): Boolean {
        return if (value == null) {
            IronLog.API.error(errorMessage)
            false
        } else {
            true
        }
    }
}
