/*
 * Reports a login to the analytics API and returns whether it worked, sending the GAID, the
 * AppsFlyer UID (or device ids when that UID is null) and the default time zone id; any exception
 * is logged and gives false.
 */
package app.network.repository

import app.context.AppContextHolder
import deviceid.DeviceIdProvider
import app.gaid.GaidUtils
import logging.Logger
import com.appsflyer.AppsFlyerLib
import java.util.TimeZone

object AnalyticsRepository {

    private val analyticsApi by lazy { AnalyticsServiceFactory() }

    suspend fun login(): Boolean {
        return try {
            val gaid = GaidUtils.fetchGaid()
            val afid = AppsFlyerLib.getInstance().getAppsFlyerUID(AppContextHolder.context)
                ?: DeviceIdProvider.getIds(AppContextHolder.context)
            val response = analyticsApi.reportLogin(
                afid = afid,
                gaid = gaid,
                productId = 31,
                timezone = TimeZone.getDefault().id
            )
            // Only errorCode 1 counts as success.
            response.errorCode == 1
        } catch (e: Exception) {
            Logger.error(e, "")
            false
        }
    }
}
