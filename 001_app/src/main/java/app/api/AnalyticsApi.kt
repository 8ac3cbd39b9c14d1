package app.api

import com.pelnoren.bkfire.club.app.network.entity.AnalyticsResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The login report AnalyticsRepository sends; written from its one call (the path is not in the
 * first commit: this one is chosen here). The answer's "status" is 1 when the server took it.
 */
interface AnalyticsApi {
    @FormUrlEncoded
    @POST("api/analytics/login")
    suspend fun reportLogin(
        @Field("afid") afid: String,
        @Field("gaid") gaid: String?,
        @Field("product_id") productId: Int,
        @Field("timezone") timezone: String,
    ): AnalyticsResponse<Any>
}
