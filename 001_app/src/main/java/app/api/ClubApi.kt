/*
 * Declares the Retrofit service for every HTTP endpoint the client calls: AI chat, image and
 * mirror generation, published works and their comments, the user account, coins, tasks and in-app
 * purchases. Paths are relative, so they resolve against whatever base URL the Retrofit instance
 * was built with. Every reply is parsed into a ChatBotResponse wrapper around an entity type. Most
 * methods suspend and return that wrapper directly. The result lookups and refreshLogin instead
 * return a Call, which the caller must execute or enqueue.
 */
package app.api

import com.pelnoren.bkfire.club.app.entity.ActivityProduct
import com.pelnoren.bkfire.club.app.entity.AppConfig
import com.pelnoren.bkfire.club.app.entity.ArtConfig
import com.pelnoren.bkfire.club.app.entity.ArtGenerate
import com.pelnoren.bkfire.club.app.entity.ArtHistoryResponse
import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.app.entity.ArtworkResp
import com.pelnoren.bkfire.club.app.entity.ChatResult
import com.pelnoren.bkfire.club.app.entity.ChatSubmit
import com.pelnoren.bkfire.club.app.entity.FeedbackCate
import com.pelnoren.bkfire.club.app.entity.FeedbackResult
import com.pelnoren.bkfire.club.app.entity.InviteRecord
import com.pelnoren.bkfire.club.app.entity.LoginEntity
import com.pelnoren.bkfire.club.app.entity.MagicConfig
import com.pelnoren.bkfire.club.app.entity.MagicGenerateResult
import com.pelnoren.bkfire.club.app.entity.MagicHistoryResponse
import com.pelnoren.bkfire.club.app.entity.Notification
import com.pelnoren.bkfire.club.app.entity.ProductEntity
import com.pelnoren.bkfire.club.app.entity.PublishedWork
import com.pelnoren.bkfire.club.app.entity.ServerPageResponse
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo
import com.pelnoren.bkfire.club.app.entity.SubscribeResponse
import com.pelnoren.bkfire.club.app.entity.TaskResponse
import com.pelnoren.bkfire.club.app.entity.TaskRewardResponse
import com.pelnoren.bkfire.club.app.entity.TransactionResponse
import com.pelnoren.bkfire.club.app.entity.UserInfo
import com.pelnoren.bkfire.club.app.entity.WeeklyTop
import com.pelnoren.bkfire.club.app.entity.WorkComment
import com.pelnoren.bkfire.club.app.entity.WorkCommentResponse
import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ClubApi {

    //-------------act api----------------
    @POST("api/ai/submit")
    suspend fun submitChat(@Body params: Map<String,String>):ChatBotResponse<ChatSubmit>

    /**
     * The Long ids go out as decimal text, and scale and lora are sent exactly as given. The
     * advance field is left out when null.
     */
    @FormUrlEncoded
    @POST("api/ai/image/generate")
    suspend fun generateImage(
        @Field("prompt") prompt: String,
        @Field("style_id") styleId: Long,
        @Field("batch_id") batchId: Long,
        @Field("scale") scale: String,
        @Field("lora") lora: String,
        @Field("advance") advance: String?
    ): ChatBotResponse<ArtGenerate>

    /**
     * Regenerates from an earlier generation id with a coin amount. The inlet value is also
     * required by getImageResult, and prompt is omitted when null.
     */
    @FormUrlEncoded
    @POST("api/ai/image/re_generate")
    suspend fun regenerateImage(
        @Field("id") id: Long,
        @Field("coin") coin: Int,
        @Field("inlet") inlet: String,
        @Field("prompt") prompt: String?
    ): ChatBotResponse<ArtGenerate>

    /**
     * The type integer is passed through unchanged. The reply carries only a String payload.
     */
    @FormUrlEncoded
    @POST("api/ai/image/display/star")
    suspend fun starDisplay(
        @Field("id") id: Long,
        @Field("type") type: Int
    ): ChatBotResponse<String>

    /**
     * The named scalar parts are turned into part bodies by the configured converter. imgFile and
     * maskImgFile are prebuilt MultipartBody.Part objects that carry their own name and filename,
     * which is why their annotations have no name. A null mask, style, strength or model leaves
     * that part out.
     */
    @Multipart
    @POST("api/ai/mirror/generate")
    suspend fun generateMagic(
        @Part("img_type") imageType: Int,
        @Part("prompt") prompt: String?,
        @Part("scale") scale: String,
        @Part("style_id") styleId: Long?,
        @Part("redraw_strength") redrawStrength: Int?,
        @Part("model") retouchModel: String?,
        @Part imgFile: MultipartBody.Part,
        @Part maskImgFile: MultipartBody.Part?
    ): ChatBotResponse<MagicGenerateResult>


    /**
     * Unlike regenerateImage, this endpoint takes no inlet field.
     */
    @FormUrlEncoded
    @POST("api/ai/mirror/re_generate")
    suspend fun regenerateMagic(
        @Field("id") id: Long,
        @Field("coin") coin: Int,
        @Field("prompt") prompt: String?
    ): ChatBotResponse<MagicGenerateResult>

    /**
     * This takes the id as a String, while most other image endpoints take a Long.
     */
    @FormUrlEncoded
    @POST("api/ai/image/grade")
    suspend fun gradeImage(
        @Field("id") id: String,
        @Field("grade") grade: Int
    ): ChatBotResponse<ServiceImageInfo>

    /**
     * compareImg and name are optional parts. show_prompt is always sent as an integer.
     */
    @Multipart
    @POST("api/ai/image/upload")
    suspend fun uploadImage(
        @Part("id") id: String,
        @Part compareImg: MultipartBody.Part?,
        @Part("name") name: String?,
        @Part("show_prompt") showPrompt: Int
    ): ChatBotResponse<String>

    /**
     * Image and mirror records are deleted through separate endpoints. Each takes the record id as
     * a Long form field.
     */
    @FormUrlEncoded
    @POST("api/ai/image/delete")
    suspend fun deleteImage(@Field("id") id: Long): ChatBotResponse<String>

    @FormUrlEncoded
    @POST("api/ai/mirror/delete")
    suspend fun deleteMagic(@Field("id") id: Long): ChatBotResponse<String>

    /**
     * The optional reason field is omitted when null.
     */
    @FormUrlEncoded
    @POST("api/ai/image/shield")
    suspend fun shieldImage(
        @Field("id") id: String,
        @Field("reason") reason: String?
    ): ChatBotResponse<String>

    /**
     * Unlike the paged histories, this returns the whole list for one id.
     */
    @GET("api/ai/history")
    suspend fun getChatHistory(@Query("id") id: Long): ChatBotResponse<List<ChatResult>>

    /**
     * Page number is the only parameter. The page size is whatever the server applies.
     */
    @GET("api/ai/image/history")
    suspend fun getImageHistory(@Query("page") page: Int): ChatBotResponse<ArtHistoryResponse>

    @GET("api/ai/mirror/history")
    suspend fun getMagicHistory(@Query("page") page: Int): ChatBotResponse<MagicHistoryResponse>

    /**
     * Every filter is optional and disappears from the URL when null. A set of style ids has to be
     * joined into the single styleIds string by the caller.
     */
    @GET("api/ai/image/list")
    suspend fun listImages(
        @Query("page") page: Int,
        @Query("cate") cate: String?,
        @Query("prompt") prompt: String?,
        @Query("filter") filter: String?,
        @Query("style_ids") styleIds: String?
    ): ChatBotResponse<ArtworkResp>

    /**
     * Returns the same ArtworkResp shape as listImages, so both can be handled by the same code.
     */
    @GET("api/user/star/history")
    suspend fun getStarHistory(@Query("page") page: Int): ChatBotResponse<ArtworkResp>

    /**
     * When display is null, only the page query is sent.
     */
    @GET("api/ai/image/display/list")
    suspend fun listDisplays(
        @Query("page") page: Int,
        @Query("display") display: Int?
    ): ChatBotResponse<ServerPageResponse<PublishedWork>>

    /**
     * order is mandatory. The userId and styleIds queries are omitted when null.
     */
    @GET("api/user/display/list")
    suspend fun listUserDisplays(
        @Query("page") page: Int,
        @Query("order") order: String,
        @Query("user_id") userId: Long?,
        @Query("style_ids") styleIds: String?
    ): ChatBotResponse<ArtworkResp>

    /**
     * This is not a suspend function, so the caller decides between a blocking execute() and an
     * asynchronous enqueue(). A Retrofit Call runs only once, so looking up the same id again
     * needs a fresh call from this method or clone().
     */
    @GET("api/ai/result")
    fun getChatResult(@Query("id") id: Long): Call<ChatBotResponse<ChatResult>>

    /**
     * The inlet query is required here, unlike in the chat and mirror result lookups.
     */
    @GET("api/ai/image/result")
    fun getImageResult(
        @Query("id") id: Long,
        @Query("inlet") inlet: String
    ): Call<ChatBotResponse<ArtGenerate>>

    @GET("api/ai/mirror/result")
    fun getMagicResult(@Query("id") id: Long): Call<ChatBotResponse<MagicGenerateResult>>

    /**
     * The reply is parsed as UserInfo, not as image bytes.
     */
    @GET("api/ai/image/download")
    suspend fun downloadImage(@Query("id") id: Long): ChatBotResponse<UserInfo>

    @GET("api/ai/image/config")
    suspend fun getImageConfig(): ChatBotResponse<ArtConfig>


    /**
     * Loaded separately from getImageConfig and parsed into its own MagicConfig type.
     */
    @GET("api/ai/mirror/config")
    suspend fun getMagicConfig(): ChatBotResponse<MagicConfig>


    @GET("api/ai/image/info")
    suspend fun getImageInfo(@Query("id") id: Long): ChatBotResponse<Artwork>


    //-------------user api----------------

    @FormUrlEncoded
    @POST("api/user/login")
    suspend fun login(
        @Field("uuid") uuid: String,
        @Field("af_id") afId: String?,
        @Field("app_instance_id") appInstanceId: String?
    ): ChatBotResponse<LoginEntity>


    /**
     * Either query is dropped when null, so calling with both null sends a bare GET.
     */
    @GET("api/user/info")
    suspend fun getUserInfo(
        @Query("player_id") playerId: String?,
        @Query("subscribe") subscribe: String?
    ): ChatBotResponse<UserInfo>

    /**
     * This uses a different path from getVipCoin, although both parse into UserInfo.
     */
    @GET("api/user/vipcoin")
    suspend fun getUserVipCoins(): ChatBotResponse<UserInfo>

    @FormUrlEncoded
    @POST("api/user/edit")
    suspend fun editNickname(@Field("nickname") nickname: String): ChatBotResponse<UserInfo>

    /**
     * The single part must already carry its form-data name and file body, because the annotation
     * gives no name.
     */
    @Multipart
    @POST("api/user/header")
    suspend fun uploadHeader(@Part file: MultipartBody.Part): ChatBotResponse<UserInfo>

    @Multipart
    @POST("api/user/cover")
    suspend fun uploadCover(@Part file: MultipartBody.Part): ChatBotResponse<UserInfo>

    /**
     * Notices and messages are separate endpoints that share the Notification page type.
     */
    @GET("api/user/notice")
    suspend fun getNotices(@Query("page") page: Int): ChatBotResponse<ServerPageResponse<Notification>>

    @GET("api/user/message")
    suspend fun getMessages(@Query("page") page: Int): ChatBotResponse<ServerPageResponse<Notification>>

    @GET("api/user/invite/list")
    suspend fun listInvites(@Query("page") page: Int): ChatBotResponse<ServerPageResponse<InviteRecord>>

    @FormUrlEncoded
    @POST("api/user/invite/set_code")
    suspend fun setInviteCode(@Field("invite_code") inviteCode: String): ChatBotResponse<UserInfo>

    @FormUrlEncoded
    @POST("api/user/mark")
    suspend fun markUser(@Field("key") key: String): ChatBotResponse<String>

    /**
     * Paged like the other history endpoints.
     */
    @GET("api/coin/record")
    suspend fun getCoinRecords(@Query("page") page: Int): ChatBotResponse<TransactionResponse>

    /**
     * Sends the refresh token along with the same identity fields as login. Because it returns a
     * Call, it can be run synchronously from code that is not inside a coroutine.
     */
    @FormUrlEncoded
    @POST("api/user/login/refresh")
    fun refreshLogin(
        @Field("refresh_token") refreshToken: String,
        @Field("uuid") uuid: String,
        @Field("af_id") afId: String?,
        @Field("app_instance_id") appInstanceId: String?
    ): Call<ChatBotResponse<LoginEntity>>

    /**
     * The email and the password are sent as plain form fields named email and passwd.
     */
    @FormUrlEncoded
    @POST("api/user/mail/bind")
    suspend fun bindMail(
        @Field("email") email: String,
        @Field("passwd") password: String
    ): ChatBotResponse<UserInfo>

    @FormUrlEncoded
    @POST("api/user/code")
    suspend fun sendCode(@Field("email") email: String): ChatBotResponse<String>



    /**
     * Sends the same uuid, af_id and app_instance_id fields as login, with af_id and
     * app_instance_id omitted when null.
     */
    @FormUrlEncoded
    @POST("api/user/login/mail")
    suspend fun loginByMail(
        @Field("email") email: String,
        @Field("passwd") password: String,
        @Field("uuid") uuid: String,
        @Field("af_id") afId: String?,
        @Field("app_instance_id") appInstanceId: String?
    ): ChatBotResponse<LoginEntity>

    /**
     * Resets the password and returns a LoginEntity, the same type the login endpoints return.
     */
    @FormUrlEncoded
    @POST("api/user/passwd/reset")
    suspend fun resetPassword(
        @Field("code") code: String,
        @Field("email") email: String,
        @Field("passwd") password: String,
        @Field("uuid") uuid: String,
        @Field("af_id") afId: String?,
        @Field("app_instance_id") appInstanceId: String?
    ): ChatBotResponse<LoginEntity>



    /**
     * A POST with no parameters, so the request has no body fields.
     */
    @POST("api/user/delete")
    suspend fun deleteUser(): ChatBotResponse<String>




    /**
     * The attachment part is optional. content, mail and cate_id are always sent.
     */
    @Multipart
    @POST("api/feedback/submit")
    suspend fun submitFeedback(
        @Part("content") content: String,
        @Part("mail") mail: String,
        @Part("cate_id") cateId: Long,
        @Part file: MultipartBody.Part?
    ): ChatBotResponse<FeedbackResult>

    @GET("api/feedback/cate")
    suspend fun getFeedbackCategories(): ChatBotResponse<List<FeedbackCate>>

    /**
     * The product id and purchase token are forwarded for verification. The reply is parsed as a
     * LoginEntity.
     */
    @FormUrlEncoded
    @POST("api/iap/subscribe/android/verify")
    suspend fun verifySubscription(
        @Field("product_id") productId: String,
        @Field("purchase_token") token: String
    ): ChatBotResponse<LoginEntity>

    @GET("api/coin/vip")
    suspend fun getVipCoin():ChatBotResponse<UserInfo>

    @GET("api/iap/subscribe")
    suspend fun getSubscribe():ChatBotResponse<SubscribeResponse>
    //-------------act api----------------
    @GET("api/config")
    suspend fun getAppConfig():ChatBotResponse<AppConfig>

    @GET("api/task/list")
    suspend fun getTasks():ChatBotResponse<TaskResponse>

    /**
     * The map goes through the converter as the request body rather than form encoding, so its
     * keys are set entirely by the caller.
     */
    @POST("api/ad/coin")
    suspend fun rewardAdCoin(@Body params: Map<String, String>):ChatBotResponse<UserInfo>

    /**
     * start_time is sent as a Long next to the task id.
     */
    @FormUrlEncoded
    @POST("api/task/reward")
    suspend fun claimTaskReward(
        @Field("id") id: Long,
        @Field("start_time") startTime: Long
    ): ChatBotResponse<TaskRewardResponse>


    /**
     * Claiming this reward uses GET, not POST.
     */
    @GET("api/user/sign/reward")
    suspend fun claimSignReward():ChatBotResponse<UserInfo>

    /**
     * Like rewardAdCoin, this sends a caller-built map as the converted request body.
     */
    @POST("api/iap/product/verify")
    suspend fun verifyProductPurchase(@Body params: Map<String,String>):ChatBotResponse<UserInfo>

    @GET("api/iap/product")
    suspend fun getProducts():ChatBotResponse<List<ProductEntity>>

    @GET("api/iap/product/activity")
    suspend fun getProductActivity():ChatBotResponse<ActivityProduct>

    /**
     * parent_id is always sent. query_type and the comment id query are omitted when null.
     */
    @GET("api/ai/image/display/comment/list")
    suspend fun listWorkComments(
        @Query("display_img_id") workId: Long,
        @Query("query_type") queryType: Int?,
        @Query("parent_id") parentCommentId: Long,
        @Query("id") commentId: Long?
    ): ChatBotResponse<WorkCommentResponse>



    /**
     * A null parentCommentId leaves parent_id out of the form. reply_user_id is always included.
     */
    @FormUrlEncoded
    @POST("api/ai/image/display/comment")
    suspend fun commentDisplay(
        @Field("display_img_id") workId: Long,
        @Field("content") content: String,
        @Field("parent_id") parentCommentId: Long?,
        @Field("reply_user_id") replyUserId: Long
    ): ChatBotResponse<WorkComment>

    /**
     * The reason field is optional, as in shieldImage.
     */
    @FormUrlEncoded
    @POST("api/ai/image/display/comment/shield")
    suspend fun shieldComment(
        @Field("id") id: Long,
        @Field("reason") reason: String?
    ): ChatBotResponse<String>

    @GET("api/activity/weekly_top")
    suspend fun getWeeklyTop():ChatBotResponse<WeeklyTop>

    /**
     * A parameterless GET whose reply is parsed as UserInfo.
     */
    @GET("api/coin/comeback")
    suspend fun getComeback():ChatBotResponse<UserInfo>
}
