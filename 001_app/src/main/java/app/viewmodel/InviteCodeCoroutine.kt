/*
 * Submits an invite code through the user repository on the background dispatcher, with the
 * loading indicator shown around the call. A null response shows the network-error toast, and a
 * response without data shows its error message. Only a response carrying data records the
 * invitesuccess analytics event.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import app.async.Async
import com.pelnoren.bkfire.club.R
import app.dispatcher.AppDispatchers
import app.network.repository.UserRepository

class InviteCodeCoroutine(
    private val viewModel: IntentViewModel,
    private val inviteCode: String
) {

    suspend fun run() {
        viewModel.showLoading()
        val res = Async.runIn(AppDispatchers.background) {
            InviteCodeRequestCoroutine(inviteCode).invoke()
        }
        viewModel.hideLoading()
        if (res == null){
            viewModel.showToastRes(R.string.network_error)
            return
        }
        if (res.data == null){
            viewModel.showToast(res.errorMessage)
            return
        }
        AnalyticsHelper.trackEvent("invitesuccess",null)
    }

    private class InviteCodeRequestCoroutine(
        private val inviteCode: String
    ) {
        suspend operator fun invoke() = UserRepository.setInviteCode(inviteCode)
    }
}
