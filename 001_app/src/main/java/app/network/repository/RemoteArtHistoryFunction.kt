/*
 * Fetches one page of image history through AIRepository's getImageHistory.
 */
package app.network.repository

suspend fun remoteArtHistory(page: Int) = AIRepository.api.getImageHistory(page)
