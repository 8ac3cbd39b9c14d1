/*
 * Asks the server to send a verification code to the given email.
 */
package app.network.repository

import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse

/**
 * 发送验证码请求。
 */
suspend fun sendVerifyCodeResponse(email: String): ChatBotResponse<*> {
    return UserRepository.getApi().sendCode(email)
}
