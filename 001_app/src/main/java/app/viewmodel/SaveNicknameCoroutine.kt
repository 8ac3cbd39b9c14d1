/*
 * Saves the user's nickname while loading is shown and refreshes the app config on the io
 * dispatcher. It then reports success with analytics, a toast and a dialog-clear event, or shows
 * an error toast.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import com.pelnoren.bkfire.club.R
import app.dispatcher.AppDispatchers
import app.async.Async
import app.network.repository.UserRepository
import app.ui.model.ChatBotDialogUiEvent

class SaveNicknameCoroutine(
    private val viewModel: UserProfileViewModel,
    private val nickname: String?
) {
    // Checks the nickname input, saves it, then reports the save result.
    suspend fun save() {
        viewModel.showLoading()
        // Null or blank input stops before any network call, and loading must be hidden here
        // because the later hideLoading is skipped.
        if (nickname.isNullOrBlank()) {
            viewModel.showToastRes(R.string.nick_name_should_be_filled)
            viewModel.hideLoading()
            return
        }

        val result = Async.call(AppDispatchers.io) {
            UserRepository.updateNickname(nickname)
        }
        // The config refresh runs after the nickname update, whatever that update returned.
        Async.call(AppDispatchers.io) { UserRepository.updateAppConfig() }

        viewModel.hideLoading()
        result?.let {
            if (it.isSuccess()) {
                val analyticsBundle = mutableMapOf<String, String>().apply {
                    // Nickname is known to be non-null here because of the blank check above.
                    put("nickname", nickname)
                }
                AnalyticsHelper.trackEvent("account_edit", analyticsBundle)
                viewModel.showToastRes(R.string.success)
                viewModel.coinStore.value.sendEvent(ChatBotDialogUiEvent.ClearDialogUiEvent)
            } else {
                viewModel.showToast(it.errorMessage)
            }
        } ?: viewModel.showToastRes(R.string.network_error)
    }
}
