/*
 * Fetches one page of messages through UserRepository's getMessages call.
 */
package app.network.repository

suspend fun messageList(page: Int) = UserRepository.api.getMessages(page)
