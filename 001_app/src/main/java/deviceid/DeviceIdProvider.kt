package deviceid

import android.content.Context
import java.util.UUID

/**
 * A device id made once and kept in the app's preferences, so it stays the same across starts.
 */
object DeviceIdProvider {
    private const val PREFS = "device_id"
    private const val KEY = "uuid"

    @JvmStatic
    fun getIds(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY, it).apply()
        }
    }

    @JvmStatic
    fun getDeviceId(context: Context): String = getIds(context)
}
