package app.network.repository

import android.util.Base64
import androidx.annotation.WorkerThread
import app.analytics.AppInstanceIdProvider
import app.analytics.ThinkingAnalyticsHelper
import app.api.ClubApi
import app.gaid.BootClock
import app.log.Logger
import app.network.BaseRepository
import app.storage.AppConfig2
import app.storage.UserSession
import com.appsflyer.AppsFlyerLib
import com.pelnoren.bkfire.club.app.entity.LoginEntity
import com.pelnoren.bkfire.club.app.entity.UserInfo
import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import com.onesignal.s3_2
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
import v2.AppContextHolder
import v2.DeviceIdProvider

object UserRepository : BaseRepository() {

    private val apiLazy = lazy(UserApiProvider)

    fun getApi(): ClubApi {
        return apiLazy.value
    }

    suspend fun bindEmail(email: String, pwd: String): ChatBotResponse<UserInfo>? {
        val encryptedPwd = encryptPassword(pwd)
        val b = requestApi(request = { getApi().bindEmail(email, encryptedPwd) })

        val userInfo = b?.data

        if (userInfo != null) {
            saveUserInfo(userInfo)
        }

        return b

    }

    suspend fun updateAppConfig(): Boolean {
        return try {
            val b = getApi().getAppConfig()

            val bSuccess = b.isSuccess()

            val appConfig = b.data

            if (bSuccess) {
                AppConfig2.appConfig = appConfig
                appConfig?.christmasActivity.let { AppConfig2.christmasActivity = it }
                FlowBus.post("event_app_config_change", true)
            }

            bSuccess

        } catch (e: Exception) {
            Logger.logException(e)
            false
        }
    }

    suspend fun sendVerifyCode(email: String): ChatBotResponse<String>? {
        return requestApi(request = { getApi().sendVerifyCode(email) })
    }
    suspend fun resetPassword(email: String, code: String, pwd: String): ChatBotResponse<LoginEntity>? {
        return requestApi(request = { getApi().resetPassword(pwd, email, code) })
    }

    suspend fun setInviteCode(inviteCode: String): ChatBotResponse<UserInfo>? {
        val b = requestApi(request = { getApi().setInviteCode(inviteCode) })
        b?.data?.let { saveUserInfo(it) }
        return b
    }
    suspend fun addVipAdCoin(): ChatBotResponse<UserInfo>? {
        val b = requestApi(request = { getApi().addVipAdCoin() })
        b?.data?.let { saveUserInfo(it) }
        return b
    }

    
    suspend fun addCoin(type: String): ChatBotResponse<UserInfo>? {
        val b = requestApi(request = { getApi().addCoin(type) })

        val userInfo = b?.data

        if (userInfo != null) {
            saveUserInfo(userInfo)
        }

        return b

    }

    suspend fun refreshUserInfo(): Boolean {
        val b = requestApi(request = { getApi().getUserInfo() })

        val userInfo = b?.data

        if (userInfo != null) {
            saveUserInfo(userInfo)
        }

        return userInfo != null

    }

    
    suspend fun getSignReward(): ChatBotResponse<UserInfo>? {
        val b = requestApi(request = { getApi().getSignReward() })

        val userInfo = b?.data

        if (userInfo != null) {
            saveUserInfo(userInfo)
        }

        return b

    }

    
    suspend fun getVipRewardCoin(): ChatBotResponse<UserInfo>? {
        val b = requestApi(request = { getApi().getVipRewardCoin() })

        val userInfo = b?.data

        if (userInfo != null) {
            saveUserInfo(userInfo)
        }

        return b

    }

    
    suspend fun getComebackGift(): ChatBotResponse<UserInfo>? {
        val b = requestApi(request = { getApi().getComebackGift() })

        val userInfo = b?.data

        if (userInfo != null) {
            saveUserInfo(userInfo)
        }

        return b

    }

    
    suspend fun loginByUUID(): ChatBotResponse<LoginEntity>? {

        val deviceId = DeviceIdProvider.getDeviceId(AppContextHolder.context)
        val appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(AppContextHolder.context)
            ?: DeviceIdProvider.getDeviceId(AppContextHolder.context)

        val appInstantId = withContext(Dispatchers.IO) { AppInstanceIdProvider.fetchAppInstanceId() }

        val loginB: ChatBotResponse<LoginEntity>? =
            requestApi(request = { getApi().loginByUUID(deviceId, appsFlyerId, appInstantId) })

        val loginEntity = loginB?.data

        if (loginEntity != null) {

            UserSession.setLoginType(1)
            saveLoginEntity(loginEntity)

        }

        loginB?.timestamp.let { syncServerTime(loginB) }

        return loginB

    }

    suspend fun loginByEmail(email: String, pwd: String): ChatBotResponse<LoginEntity>? {

        val deviceId = DeviceIdProvider.getDeviceId(AppContextHolder.context)
        val appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(AppContextHolder.context)
            ?: DeviceIdProvider.getDeviceId(AppContextHolder.context)

        val appInstantId = withContext(Dispatchers.IO) { AppInstanceIdProvider.fetchAppInstanceId() }

        val encryptedPwd = encryptPassword(pwd)

        val loginB: ChatBotResponse<LoginEntity>? =
            requestApi(request = { getApi().loginByEmail(email, encryptedPwd, deviceId, appsFlyerId, appInstantId) })

        val loginEntity = loginB?.data

        if (loginEntity != null) {

            UserSession.setLoginType(2)
            saveLoginEntity(loginEntity)

        }

        loginB?.timestamp.let { syncServerTime(loginB) }

        return loginB

    }

    
    suspend fun userHeader(header: String): ChatBotResponse<UserInfo>? {

        val file = File(header)
        if (!file.exists() || file.isDirectory) return null

        val name = file.name

        val headerPart = file.asRequestBody("image/*".toMediaTypeOrNull()).let { MultipartBody.Part.createFormData("header", name, it) }

        val b: ChatBotResponse<UserInfo>? =
            requestApi(request = { getApi().userHeader(headerPart) })

        val userInfo = b?.data

        if (userInfo != null) {
            saveUserInfo(userInfo)
        }

        return b

    }

    
    suspend fun userEdit(infoEditJson: String): ChatBotResponse<UserInfo>? {

        val b: ChatBotResponse<UserInfo>? =
            requestApi(request = { getApi().userEdit(infoEditJson) })

        val userInfo = b?.data

        if (userInfo != null) {
            saveUserInfo(userInfo)
        }

        return b

    }

    
    suspend fun updateUserCover(cover: String): ChatBotResponse<UserInfo>? {

        val file = File(cover)
        if (!file.exists() || file.isDirectory) return null

        val name = file.name

        val coverPart = file.asRequestBody("image/*".toMediaTypeOrNull()).let { MultipartBody.Part.createFormData("cover", name, it) }

        val b: ChatBotResponse<UserInfo>? =
            requestApi(request = { getApi().updateUserCover(coverPart) })

        val userInfo = b?.data

        if (userInfo != null) {
            saveUserInfo(userInfo)
        }

        return b

    }

    @WorkerThread
    fun refreshAccessToken(): String? {

        val refreshTokenStr = UserSession.refreshToken

        if (refreshTokenStr.isNullOrBlank()) return null

        val deviceId = DeviceIdProvider.getDeviceId(AppContextHolder.context)
        val appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(AppContextHolder.context)
            ?: DeviceIdProvider.getDeviceId(AppContextHolder.context)

        val appInstantId = AppInstanceIdProvider.fetchAppInstanceId()

        try {

            val res =
                getApi().refreshLogin(refreshTokenStr, deviceId, appsFlyerId, appInstantId).execute().body()

            val data = res?.data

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

    fun syncServerTime(res: ChatBotResponse<*>?) {

        val serverTime = res?.timestamp
        
        if (serverTime == null || serverTime == 0L) return

        val localBase = BootClock.elapsedBase
        val realNow = android.os.SystemClock.elapsedRealtime()

    }

    fun saveLoginEntity(loginEntity: LoginEntity) {

        UserSession.token = loginEntity.token
        UserSession.refreshToken = loginEntity.refreshToken

        saveUserInfo(loginEntity.toUserInfo())

        UserSession.recommendProduct = loginEntity.recommendProduct
        UserSession.comebackGift = loginEntity.comebackGift

        AppConfig2.christmasActivity = loginEntity.christmasActivity

    }

    fun saveUserInfo(userInfo: UserInfo) {

        UserSession.userInfo = userInfo

        val userId = UserSession.userInfo?.userId

        userId?.let {
            CrashReport.setUserId(it.toString())
        }

        UserSession.userInfo?.let {
            ThinkingAnalyticsHelper.getThinkingSdk().login(it.userId.toString())
        }

        userId?.let {
            AppInstanceIdProvider.firebaseAnalytics.setUserId(it.toString())
        }

        UserSession.userInfo?.userExternal?.id?.let {
            s3_2.R(it, null)
        }

        FlowBus.postLaunch(AppContextHolder.appScope, "event_user_info_updated", true)

    }

    // AES/CBC encryption of the password, Base64 without line wraps
    private fun encryptPassword(pwd: String): String {
        val key = "AES_KEY_16_BYTES".toByteArray(Charsets.UTF_8)
        val iv = "AES_IV_16_BYTES_".toByteArray(Charsets.UTF_8)
        val cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        val encrypted = cipher.doFinal(pwd.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }

}
