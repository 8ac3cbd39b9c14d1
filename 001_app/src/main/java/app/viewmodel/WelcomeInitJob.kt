/*
 * Decides the welcome step and sends one login event. The guide event goes out when the guide flag
 * is set. Otherwise a stored session's token is refreshed, leading to either login success or not
 * logged in.
 */
package app.viewmodel

import app.network.repository.UserRepository
import app.storage.AppConfig2
import app.storage.UserSession
import app.ui.model.LoginUiEvent

class WelcomeInitJob(private val viewModel: IntentViewModel2) {
    fun execute() {
        when {
            // Checked first, so the guide flag wins even over a stored session.
            AppConfig2.guideShown -> {
                viewModel.eventBus.value.sendEvent(LoginUiEvent.StartGuideUiEvent)
            }

            // A session needs both a non-zero user id and a non-blank access token; otherwise the
            // else branch sends NotLoginUiEvent.
            UserSession.userId() != 0L && !UserSession.accessToken().isNullOrBlank() -> {
                val newToken = UserRepository.refreshAccessToken()
                if (newToken.isNullOrBlank()) {
                    viewModel.eventBus.value.sendEvent(LoginUiEvent.NotLoginUiEvent)
                } else {
                    viewModel.eventBus.value.sendEvent(LoginUiEvent.DefaultLoginSuccessUiEvent)
                }
            }

            else -> {
                viewModel.eventBus.value.sendEvent(LoginUiEvent.NotLoginUiEvent)
            }
        }
    }
}
