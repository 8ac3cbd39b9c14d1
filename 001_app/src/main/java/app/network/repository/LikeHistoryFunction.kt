/*
 * Fetches one page of star history through AIRepository's getStarHistory.
 */
package app.network.repository

suspend fun likeHistory(page: Int) = AIRepository.api.getStarHistory(page)
