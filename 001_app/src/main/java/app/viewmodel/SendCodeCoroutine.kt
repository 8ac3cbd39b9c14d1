/*
 * Sends an email verification code and then runs a 60-second countdown in the screen's uiState. A
 * null, empty or blank email, a null response or a failed result each show a toast and stop early.
 * After success the caller stays suspended for the whole countdown.
 */
package app.viewmodel

import app.ui.model.SendCodeState
import app.network.repository.UserRepository
import logging.Logger
import com.pelnoren.bkfire.club.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

/**
 *@description //发送验证码，成功后开始 60 秒倒计时
 *@param email 用户输入的邮箱
 */
suspend fun EventViewModel.sendCode(email: String?) {
    // isNullOrBlank rejects null, "" and whitespace-only input before any request is made.
    if (email.isNullOrBlank()) {
        showToastRes(R.string.please_enter_email)
        return
    }
    showLoading()
    // A failed request (no network, timeout, HTTP error) comes back as null.
    val result = UserRepository.sendVerifyCode(email)
    // The loading indicator is hidden before the result is checked, so it is cleared on the null,
    // failure and success paths alike.
    hideLoading()
    if (result == null) {
        showToastRes(R.string.network_error)
        return
    }
    val isSuccess = result.isSuccess()
    if (isSuccess) {
        flow {
            // The loop emits 60, 59 … 0, which is 61 values, each followed by a one-second delay,
            // so collect returns about 61 seconds after a successful send.
            for (i in 60 downTo 0) {
                emit(i)
                delay(1000)
            }
        }.catch {
            // catch handles only exceptions from the countdown flow above it and sets
            // SendCodeState(true, 0).
            uiState.value.updateState { it.copy(sendCodeState = SendCodeState(true, 0)) }
        }.onCompletion {
            Logger.e(it, "")
            // onCompletion runs on normal end, on error and on cancellation, and writes
            // SendCodeState(true, 0) in each case.
            uiState.value.updateState { it.copy(sendCodeState = SendCodeState(true, 0)) }
        }.collect { seconds ->
            uiState.value.updateState(SendCodeStateUpdater(seconds))
        }
    } else {
        // When the server answers but reports failure, its errorMessage is shown as a toast and no
        // countdown starts.
        showToast(result.errorMessage)
    }
}
