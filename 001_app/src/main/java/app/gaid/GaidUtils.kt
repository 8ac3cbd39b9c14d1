/*
 * Fetches the Google advertising ID and caches it for later calls. fetchGaid returns the cached
 * value when it is non-blank. Otherwise it queries AdvertisingIdClient on the IO dispatcher, logs
 * failures only in debuggable builds, and stores either the ID or an empty string.
 */
package app.gaid

import android.content.pm.ApplicationInfo
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import java.io.IOException
import app.context.AppContextHolder

object GaidUtils{
    /**
     * A blank value means no ID is held yet, so a failed or empty lookup is retried on the next
     * call.
     */
    @Volatile var cachedGaid: String = ""


    private fun logGaid(s : String){
        val flags: Int = AppContextHolder.application.applicationInfo.flags
        // Logs only when the app's FLAG_DEBUGGABLE bit is set.
        if (flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            Log.e("GAID", s)
        }
    }
    suspend fun fetchGaid(): String {
        if (cachedGaid.isNotBlank()){
            return cachedGaid
        }
        val application = AppContextHolder.application
        // The blocking Play services lookup runs on the IO dispatcher rather than the caller's
        // thread.
        cachedGaid = withContext(Dispatchers.IO) {
            var adInfo: AdvertisingIdClient.Info? = null
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(application)
            } catch (_: IOException) {
               logGaid("IOException")
            } catch (_: GooglePlayServicesNotAvailableException) {
               logGaid("GooglePlayServicesNotAvailableException")
            } catch (e: Exception){
                logGaid("Exception:${e}")
            }
            if (adInfo != null){
                val gaid = adInfo.id
                logGaid("gaid:${gaid ?: ""}")
                // A null ID is cached as an empty string, so it counts as not fetched.
                gaid ?: ""
            }else{
                ""
            }
        }
        return cachedGaid
    }
}
