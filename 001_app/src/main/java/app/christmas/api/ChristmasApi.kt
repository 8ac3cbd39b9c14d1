/*
 * Declares the suspend Retrofit calls for an image activity: reading its info, a paged list of
 * works, the ranking and a single work, plus voting and uploading. Every call sends the activity
 * id as img_activity_id, and each result comes wrapped in ChatBotResponse, so callers must unwrap
 * it and run these calls from a coroutine.
 */
package app.christmas.api

import com.pelnoren.bkfire.club.app.entity.ServerPageResponse
import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse
import com.pelnoren.bkfire.club.christmas.entity.ActivityRankingData
import com.pelnoren.bkfire.club.christmas.entity.ChristmasActivityInfo
import com.pelnoren.bkfire.club.christmas.entity.ChristmasWorks
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ChristmasApi {

    @GET("api/activity/info")
    suspend fun getActivityInfo(@Query("img_activity_id") activityId: Long)
            : ChatBotResponse<ChristmasActivityInfo>

    /**
     * The page number goes straight into the query as given, and each response carries one page of
     * ChristmasWorks inside ServerPageResponse.
     */
    @GET("api/activity/list")
    suspend fun getImageList(
        @Query("img_activity_id") activityId: Long,
        @Query("page") page: Int
    ): ChatBotResponse<ServerPageResponse<ChristmasWorks>>

    @GET("api/activity/ranking")
    suspend fun getRanking(@Query("img_activity_id") activityId: Long)
            : ChatBotResponse<ActivityRankingData>

    /**
     * vote and uploadImage pass their fields with @Field under @FormUrlEncoded, while the other
     * calls use @Query.
     */
    @POST("api/activity/vote")
    @FormUrlEncoded
    suspend fun vote(
        @Field("img_activity_id") activityId: Long,
        @Field("img_activity_data_id") activityDataId: Long,
        @Field("vote") vote: Int
    ): ChatBotResponse<ChristmasWorks>

    /**
     * A single work is addressed by both the activity id and its own img_activity_data_id, the
     * same pair that vote sends.
     */
    @GET("api/activity/image/info")
    suspend fun getImageInfo(
        @Query("img_activity_id") activityId: Long,
        @Query("img_activity_data_id") activityDataId: Long
    ): ChatBotResponse<ChristmasWorks>

    /**
     * Only the image id string is posted as a form field, not file bytes, and the server answers
     * with the resulting ChristmasWorks entry.
     */
    @POST("api/activity/upload")
    @FormUrlEncoded
    suspend fun uploadImage(
        @Field("img_id") imgId: String,
        @Field("img_activity_id") activityId: Long
    ): ChatBotResponse<ChristmasWorks>

}
