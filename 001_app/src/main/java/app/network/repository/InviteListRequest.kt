/*
 * Loads one page of invite records and returns the server's paged response unchanged.
 */
package app.network.repository

import com.pelnoren.bkfire.club.app.entity.InviteRecord
import com.pelnoren.bkfire.club.app.entity.ServerPageResponse
import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse

/**
 * 请求指定页的邀请列表。
 */
suspend fun inviteListRequest(page: Int): ChatBotResponse<ServerPageResponse<InviteRecord>> {
    return UserRepository.getApi().listInvites(page)
}
