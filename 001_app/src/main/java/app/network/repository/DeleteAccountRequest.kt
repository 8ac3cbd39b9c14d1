/*
 * Deletes the signed-in account and returns the raw server response.
 */
package app.network.repository

import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse

/**
 * 删除当前登录用户账号。
 */
suspend fun deleteAccountRequest(): ChatBotResponse<*> {
    return UserRepository.getApi().deleteUser()
}
