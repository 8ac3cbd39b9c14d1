package app.network.repository

import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse

/**
 * Reports (shields) a published image with an optional reason (api/ai/image/shield), as a request
 * for [AIRepository.requestApi].
 */
class DeleteRequest(private val id: String, private val reason: String?) : suspend () -> ChatBotResponse<String> {
    override suspend fun invoke(): ChatBotResponse<String> = AIRepository.api.shieldImage(id, reason)
}

/** Deletes a generated image (api/ai/image/delete), as a request for [AIRepository.requestApi]. */
class ArtworkRequest(private val id: Long) : suspend () -> ChatBotResponse<String> {
    override suspend fun invoke(): ChatBotResponse<String> = AIRepository.api.deleteImage(id)
}

/** Deletes a magic-room record (api/ai/mirror/delete), as a request for [AIRepository.requestApi]. */
class DeleteMagicRequestCall(private val id: Long) : suspend () -> ChatBotResponse<String> {
    override suspend fun invoke(): ChatBotResponse<String> = AIRepository.api.deleteMagic(id)
}
