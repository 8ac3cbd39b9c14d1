package app.network.repository

import com.pelnoren.bkfire.club.app.entity.UserInfo
import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse
import com.onesignal.s3_2

/**
 * 刷新用户信息并返回网络响应。
 */
suspend fun refreshUserInfoResponse(): ChatBotResponse<UserInfo> {
    val token = s3_2.n()?.b
    // 订阅状态以 "1"/"0" 传给服务端。
    val valid = if (s3_2.n()?.a == true) 1 else 0
    return UserRepository.getApi().getUserInfo(token, valid.toString())
}
