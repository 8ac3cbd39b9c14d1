/*
 * Checks the email and both password fields, then binds the email through UserRepository while a
 * loading indicator shows. Each failed check shows its own toast and returns before any request is
 * made. On success a back navigation event is sent; otherwise the server's error message is shown.
 */
package app.viewmodel

import app.network.NetworkContexts
import app.network.repository.UserRepository
import app.network.runRequest
import app.ui.model.NavigationEvent
import com.pelnoren.bkfire.club.R

internal class BindEmailAction(
    private val email: String?,
    private val viewModel: ArtRoomViewModel2,
    private val password: String?,
    private val confirmPassword: String?
) {
    suspend fun run() {

        val email = email

        // The email is rejected when blank, but the passwords only when empty, so a password made
        // of spaces passes.
        if (email.isNullOrBlank()) {
            viewModel.showToastRes(R.string.please_enter_email)
            return
        }
        val password = password
        if (password.isNullOrEmpty()) {
            viewModel.showToastRes(R.string.please_enter_password)
            return
        }
        val confirmPassword = confirmPassword
        if (confirmPassword.isNullOrEmpty()) {
            viewModel.showToastRes(R.string.please_enter_password_again)
            return
        }

        if (password != confirmPassword) {
            viewModel.showToastRes(R.string.the_two_passwords_do_not_match)
            return
        }

        viewModel.showLoading()

        val response = runRequest(NetworkContexts.default) {
            UserRepository.bindEmail(email, password)
        }

        viewModel.hideLoading()

        // A null response means the request itself failed, which is separate from a server reply
        // that isSuccess rejects.
        if (response == null) {
            viewModel.showToastRes(R.string.network_error)
            return
        }

        if (response.isSuccess()) {
            viewModel.eventBus.value.sendEvent(NavigationEvent.BackEvent)
        } else {
            viewModel.showToast(response.errorMessage)
        }
    }
}
