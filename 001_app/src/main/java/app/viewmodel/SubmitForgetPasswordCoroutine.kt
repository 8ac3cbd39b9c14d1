/*
 * Submits a password reset. It validates the email, code and both password fields, then checks
 * that the device has an internet-capable connection. After that it calls resetPassword on the IO
 * dispatcher. On success it broadcasts an account-changed event, sends the submit-success event
 * and shows a success toast. Each failure shows a toast and returns, hiding the loading indicator
 * if it was shown.
 */
package app.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.coroutine.runOn
import logging.Logger
import app.network.repository.UserRepository
import app.ui.model.ForgetPasswordUiEvent
import app.context.AppContextHolder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import kotlinx.coroutines.Dispatchers

suspend fun EventViewModel.submit(email:String?, code: String?, password: String?, confirmPassword: String?) {
    // Email and code use isNullOrBlank, so whitespace-only input is rejected, while the password
    // fields use isNullOrEmpty and accept spaces.
    if (email.isNullOrBlank()) {
        showToastRes(R.string.please_enter_email)
        return
    }

    if (code.isNullOrBlank()) {
        showToastRes(R.string.please_enter_verification_code)
        return
    }

    if (password.isNullOrEmpty()) {
        showToastRes(R.string.please_enter_password)
        return
    }
    if (confirmPassword.isNullOrEmpty()) {
        showToastRes(R.string.please_enter_password_again)
        return
    }
    // Reached only when both values are non-empty; for example, "abc" against "abd" stops here.
    if (password != confirmPassword) {
        showToastRes(R.string.the_two_passwords_do_not_match)
        return
    }

    val context = AppContextHolder.context

    // 网络校验
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (cm == null) { showToastRes(R.string.network_error); return }

        val network = cm.activeNetwork
        if (network == null) { showToastRes(R.string.network_error); return }

        val caps = cm.getNetworkCapabilities(network)
        // The active network must use Wi-Fi or cellular transport and report internet capability,
        // so a network on any other transport is rejected.
        if (caps == null ||
            !(caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) ||
            !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        ) {
            showToastRes(R.string.network_error)
            return
        }
    } else {
        // Below API 29 the check falls back to the deprecated NetworkInfo, which only requires a
        // connected active network.
        @Suppress("DEPRECATION")
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val ni = cm?.activeNetworkInfo
        if (ni == null || !ni.isConnected) {
            showToastRes(R.string.network_error)
            return
        }
    }

    // Loading starts after all local checks, so validation failures never show the indicator.
    showLoading()

    val response = runOn(Dispatchers.IO) {
        UserRepository.resetPassword(code, email, password)
    }
    Logger.log(response)

    if (response == null) {
        showToastRes(R.string.network_error)
        hideLoading()
        return
    }

    if (!response.isSuccess()) {
        showToast(response.errorMessage)
        hideLoading()
        return
    }
    // Unlike the failure paths, the event and toasts are sent before hideLoading runs.
    FlowBus.post("event_account_changed", true)
    eventBus.value.sendEvent(ForgetPasswordUiEvent.SubmitSuccessUiEvent)
    showToastRes(R.string.success)
    hideLoading()
}
