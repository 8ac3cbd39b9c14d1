package app.christmas.api

import com.pelnoren.bkfire.club.app.entity.ServerPageResponse
import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse
import com.pelnoren.bkfire.club.christmas.entity.ActivityRankingData
import com.pelnoren.bkfire.club.christmas.entity.ChristmasActivityInfo
import com.pelnoren.bkfire.club.christmas.entity.ChristmasWorks
import wh.c_2
import wh.e_2
import wh.f_2
import wh.o_2
import wh.t_2

/**
 * Every call suspends and wraps its result in ChatBotResponse. The activity is always sent as
 * img_activity_id.
 */
interface ChristmasApi {

    @f_2("api/activity/info")
    suspend fun getActivityInfo(@t_2("img_activity_id") activityId: Long)
            : ChatBotResponse<ChristmasActivityInfo>

    /**
     * page selects which page of works the ServerPageResponse holds.
     */
    @f_2("api/activity/list")
    suspend fun getImageList(
        @t_2("img_activity_id") activityId: Long,
        @t_2("page") page: Int
    ): ChatBotResponse<ServerPageResponse<ChristmasWorks>>

    @f_2("api/activity/ranking")
    suspend fun getRanking(@t_2("img_activity_id") activityId: Long)
            : ChatBotResponse<ActivityRankingData>

    /**
     * vote and uploadImage pass their fields with c_2 under e_2, while the other calls use t_2.
     */
    @o_2("api/activity/vote")
    @e_2
    suspend fun vote(
        @c_2("img_activity_id") activityId: Long,
        @c_2("img_activity_data_id") activityDataId: Long,
        @c_2("vote") vote: Int
    ): ChatBotResponse<ChristmasWorks>

    @f_2("api/activity/image/info")
    suspend fun getImageInfo(
        @t_2("img_activity_id") activityId: Long,
        @t_2("img_activity_data_id") activityDataId: Long
    ): ChatBotResponse<ChristmasWorks>

    @o_2("api/activity/upload")
    @e_2
    suspend fun uploadImage(
        @c_2("img_id") imgId: String,
        @c_2("img_activity_id") activityId: Long
    ): ChatBotResponse<ChristmasWorks>

}
