/*
 * Fetches one page of notices through UserRepository's getNotices call.
 */
package app.network.repository

suspend fun noticeList(page: Int) = UserRepository.api.getNotices(page)
