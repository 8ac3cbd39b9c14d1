/*
 * Requests the user's info, sending the OneSignal user id and subscription state along.
 */
package app.network.repository

import com.pelnoren.bkfire.club.app.entity.UserInfo
import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse
import com.onesignal.OneSignal

/**
 * 刷新用户信息并返回网络响应。
 */
suspend fun refreshUserInfoResponse(): ChatBotResponse<UserInfo> {
    // A null device state sends a null token and a subscription value of "0".
    val token = OneSignal.getDeviceState()?.userId
    // 订阅状态以 "1"/"0" 传给服务端。
    val valid = if (OneSignal.getDeviceState()?.isSubscribed == true) 1 else 0
    return UserRepository.getApi().getUserInfo(token, valid.toString())
}
