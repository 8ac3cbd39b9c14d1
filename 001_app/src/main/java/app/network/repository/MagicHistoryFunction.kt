/*
 * Fetches one page of magic history through AIRepository's getMagicHistory.
 */
package app.network.repository

suspend fun magicHistory(page: Int) = AIRepository.api.getMagicHistory(page)
