package app.network.repository

import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse

/**
 * 请求指定页的邀请列表。
 */
suspend fun inviteListRequest(page: Int): ChatBotResponse<*> {
    return UserRepository.getApi().listInvites(page)
}
