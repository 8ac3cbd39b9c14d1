/*
 * Fetches the remote chat history for one id through AIRepository's client.
 */
package app.network.repository

suspend fun requestRemoteChatHistory(id: Long) =
    AIRepository.api.getChatHistory(id)
