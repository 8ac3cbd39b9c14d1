/*
 * Refreshes user info through UserRepository; nothing is returned to the caller.
 */
package app.viewmodel

import app.network.repository.UserRepository

class MessageFetchCoroutine {
    suspend operator fun invoke() {
        UserRepository.refreshUserInfo()
    }
}
