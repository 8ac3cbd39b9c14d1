/*
 * Requests one page of messages through UserRepository.requestApi, passing 10,000 (1000L * 10) as
 * its first argument.
 */
package app.viewmodel

import app.network.repository.messageList
import app.network.repository.UserRepository

class MessageResponseTimeoutCoroutine(private val page: Int) {
    suspend operator fun invoke() = UserRepository.requestApi(1000L * 10) { messageList(page) }
}
