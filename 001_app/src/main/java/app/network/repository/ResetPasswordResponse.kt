/*
 * Resets a password. The password is AES/CBC encrypted and Base64 encoded, and the device,
 * AppsFlyer and app instance ids are gathered and sent with the email and code. When the response
 * carries login data, it is stored through UserRepository.
 */
package app.network.repository

import android.util.Base64
import app.analytics.AppInstanceIdProvider
import app.context.AppContextHolder
import deviceid.DeviceIdProvider
import com.appsflyer.AppsFlyerLib
import com.pelnoren.bkfire.club.app.entity.LoginEntity
import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 提交重置密码请求并返回网络响应。
 */
suspend fun resetPasswordResponse(password: String, account: String, verifyCode: String): ChatBotResponse<*> {
    val keyBytes = "AES_KEY_PLACEHLD".toByteArray(StandardCharsets.UTF_8)
    val ivBytes = "AES_IV_PLACEHOLD".toByteArray(StandardCharsets.UTF_8)
    val plainBytes = password.toByteArray(StandardCharsets.UTF_8)

    val cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING")
    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(ivBytes))
    // NO_WRAP keeps the Base64 text on a single line with no trailing newline.
    val encodedPassword = Base64.encodeToString(cipher.doFinal(plainBytes), Base64.NO_WRAP)

    // 获取设备 ID；AppsFlyer ID 缺失时回退为设备 ID。
    val deviceId = DeviceIdProvider.getIds(AppContextHolder.context)
    // The fallback applies only when getAppsFlyerUID returns null. In that case uuid and afId
    // carry the same value.
    val appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(AppContextHolder.context)
        ?: DeviceIdProvider.getIds(AppContextHolder.context)
    // Runs on the IO dispatcher. A null id is passed on as it is.
    val instanceId = withContext(Dispatchers.IO) {
        AppInstanceIdProvider.fetchAppInstanceId()
    }

    val response = UserRepository.getApi().resetPassword(
        email = account,
        code = verifyCode,
        password = encodedPassword,
        uuid = deviceId,
        afId = appsFlyerId,
        appInstanceId = instanceId
    )
    // Data of any other type throws ClassCastException. Null data skips saving.
    val loginEntity = response.data as LoginEntity?
    if (loginEntity != null) {
        UserRepository.saveLoginEntity(loginEntity)
    }
    return response
}
