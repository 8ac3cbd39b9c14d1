/*
 * Fetches an artwork's details by id through AIRepository's shared ClubApi.
 */
package app.network.repository

import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse

/**
 * 获取作品详情请求结果。
 */
suspend fun artworkDetailInfoRequest(id: Long): ChatBotResponse<*> {
    return AIRepository.getApi().getImageInfo(id)
}
