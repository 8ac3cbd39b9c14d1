package app.network.repository

import app.common.AppContextHolder
import app.common.DeviceIdProvider
import app.gaid.GaidUtils
import app.log.Logger
import com.appsflyer.AppsFlyerLib
import java.util.TimeZone

object AnalyticsRepository {

    private val analyticsApi by lazy { AnalyticsServiceFactory() }

    /**
     * True only when the server reports status 1. Any exception, including one from the GAID
     * lookup, gives false.
     */
    suspend fun login(): Boolean {
        return try {
            val gaid = GaidUtils.fetchGaid()
            // Falls back to the device id when no AppsFlyer UID is available.
            val afid = AppsFlyerLib.getInstance().getAppsFlyerUID(AppContextHolder.getContext())
                ?: DeviceIdProvider.getDeviceId(AppContextHolder.getContext())
            val response = analyticsApi.reportLogin(
                afid = afid,
                gaid = gaid,
                productId = 31,
                timezone = TimeZone.getDefault().id
            )
            response.status == 1
        } catch (e: Exception) {
            Logger.error(e, "")
            false
        }
    }
}
