/*
 * A singleton repository that wraps the club API calls for login, account, coin rewards, profile
 * images and app config, and keeps the local session in step with each reply. Most methods run a
 * call through requestApi. When the reply carries data, they pass it to saveLoginEntity or
 * saveUserInfo, then return the whole reply to the caller. saveLoginEntity stores the tokens and
 * then delegates to saveUserInfo, which writes UserSession, passes the user id to the crash,
 * analytics and push SDKs, and posts an event on FlowBus. Login, reset and refresh calls all
 * gather a device id, an AppsFlyer id and an app instance id, and the calls that carry a password
 * encrypt it first; refreshAccessToken is the one blocking call and must run off the main thread.
 */
package app.network.repository

import android.util.Base64
import androidx.annotation.WorkerThread
import app.analytics.AppInstanceIdProvider
import app.analytics.AnalyticsHelper
import app.api.ClubApi
import logging.Logger
import app.network.BaseRepository
import app.storage.AppConfig2
import app.storage.UserSession
import com.appsflyer.AppsFlyerLib
import com.pelnoren.bkfire.club.app.entity.AppConfig
import com.pelnoren.bkfire.club.app.entity.LoginEntity
import com.pelnoren.bkfire.club.app.entity.UserInfo
import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import com.onesignal.OneSignal
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.context.AppContextHolder
import deviceid.DeviceIdProvider

object UserRepository : BaseRepository() {

    /**
     * Shared by the api property and getApi(), so the client is built once, on first use, by the
     * UserApiProvider initializer.
     */
    private val apiLazy = lazy(UserApiProvider)

    val api: ClubApi by apiLazy

    /**
     * The api property already compiles to a JVM getter named getApi, so this function needs
     * another JVM name to avoid a signature clash; Java callers use clubApi().
     */
    @JvmName("clubApi")
    fun getApi(): ClubApi {
        return apiLazy.value
    }

    suspend fun bindEmail(email: String, pwd: String): ChatBotResponse<UserInfo>? {
        // The password is encrypted before the request, so the server receives the Base64
        // ciphertext rather than the plain text.
        val encryptedPwd = encryptPassword(pwd)
        val response = requestApi(request = { getApi().bindMail(email, encryptedPwd) })

        val userInfo = response?.data

        // The session is updated only when the reply carries a user; the reply is returned either
        // way so the caller can inspect it.
        if (userInfo != null) {
            saveUserInfo(userInfo)
        }

        return response

    }

    /** Fetches api/config; on success stores it (and its Christmas activity) and tells the app. */
    suspend fun checkVersionConfig(): ChatBotResponse<AppConfig>? {
        val response = requestApi(request = { getApi().getAppConfig() })
        if (response != null && response.isSuccess()) {
            AppConfig2.appConfig = response.data
            // let is called here without a safe call, so the block also runs when data or
            // christmasActivity is null, and then it clears the stored activity.
            response.data?.christmasActivity.let { AppConfig2.christmasActivity = it }
            FlowBus.post("event_app_config_change", true)
        }
        return response
    }

    /**
     * Same config refresh as checkVersionConfig, but it calls the API directly rather than through
     * requestApi, so any exception is caught here, logged and reported as false. True means the
     * server marked the reply successful, even if its data is null.
     */
    suspend fun updateAppConfig(): Boolean {
        return try {
            val response = getApi().getAppConfig()

            val success = response.isSuccess()

            val appConfig = response.data

            if (success) {
                AppConfig2.appConfig = appConfig
                appConfig?.christmasActivity.let { AppConfig2.christmasActivity = it }
                FlowBus.post("event_app_config_change", true)
            }

            success

        } catch (e: Exception) {
            Logger.logError(e)
            false
        }
    }

    suspend fun sendVerifyCode(email: String): ChatBotResponse<String>? {
        return requestApi(request = { getApi().sendCode(email) })
    }
    suspend fun resetPassword(code: String, email: String, pwd: String): ChatBotResponse<LoginEntity>? {
        val deviceId = deviceId()
        val appsFlyerId = appsFlyerId()
        // Fetched on the IO dispatcher so the lookup stays off the caller's dispatcher;
        // refreshAccessToken, which already runs on a worker thread, calls it directly.
        val appInstantId = withContext(Dispatchers.IO) { AppInstanceIdProvider.fetchAppInstanceId() }
        val encryptedPwd = encryptPassword(pwd)
        val response = requestApi(request = { getApi().resetPassword(code, email, encryptedPwd, deviceId, appsFlyerId, appInstantId) })
        // A reset reply carries a full login, so tokens and the user are replaced just as on
        // sign-in.
        response?.data?.let { saveLoginEntity(it) }
        return response
    }

    suspend fun setInviteCode(inviteCode: String): ChatBotResponse<UserInfo>? {
        val response = requestApi(request = { getApi().setInviteCode(inviteCode) })
        response?.data?.let { saveUserInfo(it) }
        return response
    }
    suspend fun addVipAdCoin(): ChatBotResponse<UserInfo>? {
        val response = requestApi(request = { getApi().getVipCoin() })
        response?.data?.let { saveUserInfo(it) }
        return response
    }

    
    suspend fun addCoin(type: String): ChatBotResponse<UserInfo>? {
        // The ad's impression data goes as "impression_data".
        val response = requestApi(request = { getApi().rewardAdCoin(hashMapOf("impression_data" to type)) })

        val userInfo = response?.data

        if (userInfo != null) {
            saveUserInfo(userInfo)
        }

        return response

    }

    /**
     * Same request and session update as addVipAdCoin.
     */
    suspend fun freeCollectVipAdCoins(): ChatBotResponse<UserInfo>? = addVipAdCoin()

    /** api/user/info with the push player id and subscription; stores the user info it returns. */
    suspend fun getUserInfo(): ChatBotResponse<UserInfo>? {
        val response = requestApi(request = { refreshUserInfoResponse() })
        response?.data?.let { saveUserInfo(it) }
        return response
    }

    /**
     * Unlike getUserInfo, this hides the reply and returns true only when the reply carried user
     * data and the session was updated.
     */
    suspend fun refreshUserInfo(): Boolean {
        val response = requestApi(request = { refreshUserInfoResponse() })

        val userInfo = response?.data

        if (userInfo != null) {
            saveUserInfo(userInfo)
        }

        return userInfo != null

    }

    
    suspend fun getSignReward(): ChatBotResponse<UserInfo>? {
        val response = requestApi(request = { getApi().claimSignReward() })

        val userInfo = response?.data

        if (userInfo != null) {
            saveUserInfo(userInfo)
        }

        return response

    }

    
    suspend fun getVipRewardCoin(): ChatBotResponse<UserInfo>? {
        val response = requestApi(request = { getApi().getUserVipCoins() })

        val userInfo = response?.data

        if (userInfo != null) {
            saveUserInfo(userInfo)
        }

        return response

    }

    
    suspend fun getComebackGift(): ChatBotResponse<UserInfo>? {
        val response = requestApi(request = { getApi().getComeback() })

        val userInfo = response?.data

        if (userInfo != null) {
            saveUserInfo(userInfo)
        }

        return response

    }

    
    /** The VIP's daily reward coins (api/user/vipcoin). */
    suspend fun reportVip(): ChatBotResponse<UserInfo>? = getVipRewardCoin()

    /** The comeback gift (api/coin/comeback). */
    suspend fun getEvent(): ChatBotResponse<UserInfo>? = getComebackGift()

    /** Tells the server not to recommend the product again (mark "recommend_product"). */
    suspend fun notInterested(recommendProductId: Long?): ChatBotResponse<String>? {
        return requestApi(request = { getApi().markUser("recommend_product") })
    }

    /**
     * The nickname is sent as userEdit's whole payload to the editNickname endpoint.
     */
    suspend fun updateNickname(nickname: String): ChatBotResponse<UserInfo>? = userEdit(nickname)

    private fun deviceId(): String = DeviceIdProvider.getIds(AppContextHolder.context)

    /**
     * Falls back to the device id when the SDK has no UID yet, so login requests get a non-null
     * value.
     */
    private fun appsFlyerId(): String =
        AppsFlyerLib.getInstance().getAppsFlyerUID(AppContextHolder.context) ?: deviceId()

    suspend fun loginByUuid(): ChatBotResponse<LoginEntity>? {

        val deviceId = deviceId()
        val appsFlyerId = appsFlyerId()

        val appInstantId = withContext(Dispatchers.IO) { AppInstanceIdProvider.fetchAppInstanceId() }

        val loginB: ChatBotResponse<LoginEntity>? =
            requestApi(request = { getApi().login(deviceId, appsFlyerId, appInstantId) })

        val loginEntity = loginB?.data

        if (loginEntity != null) {

            // Login type 1 marks the device login; loginByEmail sets 2. It is set before
            // saveLoginEntity so it is in place before the user-info event is posted.
            UserSession.setLoginType(1)
            saveLoginEntity(loginEntity)

        }

        // let has no safe call here, so syncServerTime runs on every path; it ignores a null reply
        // or a zero timestamp by itself.
        loginB?.timestamp.let { syncServerTime(loginB) }

        return loginB

    }

    suspend fun loginByEmail(email: String, pwd: String): ChatBotResponse<LoginEntity>? {

        val deviceId = deviceId()
        val appsFlyerId = appsFlyerId()

        val appInstantId = withContext(Dispatchers.IO) { AppInstanceIdProvider.fetchAppInstanceId() }

        val encryptedPwd = encryptPassword(pwd)

        val loginB: ChatBotResponse<LoginEntity>? =
            requestApi(request = { getApi().loginByMail(email, encryptedPwd, deviceId, appsFlyerId, appInstantId) })

        val loginEntity = loginB?.data

        if (loginEntity != null) {

            UserSession.setLoginType(2)
            // The email is stored as the session's login account only after a successful login.
            UserSession.loginAccount = email
            saveLoginEntity(loginEntity)

        }

        loginB?.timestamp.let { syncServerTime(loginB) }

        return loginB

    }

    
    suspend fun userHeader(header: String): ChatBotResponse<UserInfo>? {

        val file = File(header)
        // A missing path or a directory returns null without any request being made.
        if (!file.exists() || file.isDirectory) return null

        val name = file.name

        val headerPart = file.asRequestBody("image/*".toMediaTypeOrNull()).let { MultipartBody.Part.createFormData("header", name, it) }

        val response: ChatBotResponse<UserInfo>? =
            requestApi(request = { getApi().uploadHeader(headerPart) })

        val userInfo = response?.data

        if (userInfo != null) {
            saveUserInfo(userInfo)
        }

        return response

    }

    
    suspend fun userEdit(infoEditJson: String): ChatBotResponse<UserInfo>? {

        val response: ChatBotResponse<UserInfo>? =
            requestApi(request = { getApi().editNickname(infoEditJson) })

        val userInfo = response?.data

        if (userInfo != null) {
            saveUserInfo(userInfo)
        }

        return response

    }

    
    suspend fun updateUserCover(cover: String): ChatBotResponse<UserInfo>? {

        val file = File(cover)
        // Same checks and upload as userHeader, but under the multipart field "cover".
        if (!file.exists() || file.isDirectory) return null

        val name = file.name

        val coverPart = file.asRequestBody("image/*".toMediaTypeOrNull()).let { MultipartBody.Part.createFormData("cover", name, it) }

        val response: ChatBotResponse<UserInfo>? =
            requestApi(request = { getApi().uploadCover(coverPart) })

        val userInfo = response?.data

        if (userInfo != null) {
            saveUserInfo(userInfo)
        }

        return response

    }

    /**
     * Blocking: execute() runs the call on the current thread. It returns null when there is no
     * refresh token, when the reply has no data or when the call throws; otherwise it returns the
     * new access token after the session is updated.
     */
    @WorkerThread
    fun refreshAccessToken(): String? {

        val refreshTokenStr = UserSession.refreshToken

        if (refreshTokenStr.isNullOrBlank()) return null

        val deviceId = deviceId()
        val appsFlyerId = appsFlyerId()

        // Called directly, without withContext, because this function already runs on a worker
        // thread.
        val appInstantId = AppInstanceIdProvider.fetchAppInstanceId()

        try {

            val res =
                getApi().refreshLogin(refreshTokenStr, deviceId, appsFlyerId, appInstantId).execute().body()

            val data = res?.data

            // Tokens and server time are updated only when the refresh returned data; otherwise
            // the old session stays as it was.
            data?.let {
                saveLoginEntity(data)
                syncServerTime(res)
            }

            return data?.token

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null

    }

    /**
     * Keeps the last known server time when the reply is null or its timestamp is 0. For example,
     * a timestamp of 0 leaves UserSession.serverTime unchanged.
     */
    fun syncServerTime(res: ChatBotResponse<*>?) {

        val serverTime = res?.timestamp
        
        if (serverTime == null || serverTime == 0L) return

        UserSession.serverTime = serverTime

    }

    fun saveLoginEntity(loginEntity: LoginEntity) {

        // Tokens are stored first, then the user, then the login-only extras; the
        // christmasActivity set here replaces whatever checkVersionConfig stored.
        UserSession.token = loginEntity.token
        UserSession.refreshToken = loginEntity.refreshToken

        saveUserInfo(loginEntity.toUserInfo())

        UserSession.recommendProduct = loginEntity.recommendProduct
        UserSession.comebackGift = loginEntity.comebackGift

        AppConfig2.christmasActivity = loginEntity.christmasActivity

    }

    fun saveUserInfo(userInfo: UserInfo) {

        UserSession.userInfo = userInfo

        // The session is written first and then read back, so each SDK below gets the id of the
        // user just stored.
        val userId = UserSession.userInfo?.userId

        userId?.let {
            // Crash reports are tagged with this user id, passed as a string.
            CrashReport.setUserId(it.toString())
        }

        UserSession.userInfo?.let {
            AnalyticsHelper.getThinkingSdk().login(it.userId.toString())
        }

        userId?.let {
            AppInstanceIdProvider.firebaseAnalytics.setUserId(it.toString())
        }

        // The push SDK gets an external id only when both userExternal and its id are present.
        UserSession.userInfo?.userExternal?.id?.let {
            OneSignal.setExternalUserId(it)
        }

        // Posted last, through the app-wide scope, so listeners see a session that is already
        // fully written.
        FlowBus.postLaunch(AppContextHolder.appScope, "event_user_info_updated", true)

    }

    // AES/CBC encryption of the password, Base64 without line wraps
    private fun encryptPassword(pwd: String): String {
        val key = "AES_KEY_16_BYTES".toByteArray(Charsets.UTF_8)
        val iv = "AES_IV_16_BYTES_".toByteArray(Charsets.UTF_8)
        // A new Cipher is made on each call, so concurrent callers share no cipher state. PKCS7
        // padding rounds up to 16-byte blocks: an 8-byte password gives 16 bytes of ciphertext and
        // 24 Base64 characters, and a 16-byte password gives 32 bytes and 44 characters.
        val cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        val encrypted = cipher.doFinal(pwd.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }

}
