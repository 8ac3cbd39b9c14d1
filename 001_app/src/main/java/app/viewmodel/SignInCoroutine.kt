/*
 * Signs in by email. It validates both fields, runs the login on the IO dispatcher behind a
 * loading indicator, then broadcasts an account-changed event and sends a back event.
 */
package app.viewmodel

import app.coroutine.runOn
import app.network.repository.UserRepository
import app.ui.model.ScreenEvent
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import kotlinx.coroutines.Dispatchers

suspend fun IntentViewModel7.signIn(email: String?, password:String?) {
    // Email is checked first, so only the first missing field is reported.
    if (email.isNullOrEmpty()) {
        showToastRes(R.string.please_enter_email)
        return
    }

    if (password.isNullOrEmpty()) {
        showToastRes(R.string.please_enter_password)
        return
    }
    showLoading()
    val response = runOn(Dispatchers.IO) { UserRepository.loginByEmail(email, password) }
    hideLoading()
    if (response == null) {
        showToastRes(R.string.network_error)
        return
    }

    // A response that succeeds but carries no data still counts as a failure and shows the
    // server's message.
    if (!response.isSuccess() || response.data == null) {
        showToast(response.errorMessage)
        return
    }
    FlowBus.post("event_account_changed", true)
    eventHolder.value.sendEvent(ScreenEvent.BackEvent)
}
