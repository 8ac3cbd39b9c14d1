/*
 * Function object that builds the AnalyticsApi client through ServiceCreator, then casts the
 * result to AnalyticsApi.
 */
package app.network.repository

import app.api.AnalyticsApi
import app.network.ServiceCreator

internal object AnalyticsServiceFactory : () -> AnalyticsApi {
    override fun invoke(): AnalyticsApi = ServiceCreator.create(AnalyticsApi::class.java) as AnalyticsApi
}
