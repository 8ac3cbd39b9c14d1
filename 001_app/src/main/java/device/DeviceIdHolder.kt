/*
 * Keeps process-wide state in one object: sensor-related fields, flags and a lazily made anonymous
 * id. getAnonymousId is the only method and stops returning ids once ErrorReporter records a
 * failure for this class.
 */
package device

import android.hardware.SensorManager
import androidx.annotation.RestrictTo
import errors.ErrorReporter
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object DeviceIdHolder {
    @JvmField
    val sensorCallback = SensorCallback()
    @JvmField
    var sensorManager: SensorManager? = null
    @JvmField
    var sensorListener: SensorCallbackListener? = null
    @JvmField
    var anonymousId: String? = null
    @JvmField
    @Volatile
    var initialized: Boolean = false
    @JvmField
    val isFirstCheck = AtomicBoolean(true)
    @JvmField
    val isTracking = AtomicBoolean(false)

    /**
     * Returns null if a failure is already recorded. Otherwise, the first call stores a random
     * UUID string, and later calls return that same string. Any throwable is reported, and null is
     * returned.
     */
    @JvmStatic
    fun getAnonymousId(): String? {
        if (ErrorReporter.hasFailed(DeviceIdHolder::class.java)) {
            return null
        }
        try {
            if (anonymousId == null)
                anonymousId = UUID.randomUUID().toString()
            return anonymousId as String
        } catch (e: Throwable) {
            ErrorReporter.report(DeviceIdHolder::class.java, e)
        }
        return null
    }
}
