/*
 * Runs the watch-ad countdown. Any timer stored in viewModel.countdownTimer is cancelled, and a
 * new timer built from time seconds is stored and started. Each one-second tick writes a
 * DurationFormatter string into watchAdUiState, and finishing writes "00:00:00".
 */
package app.viewmodel

import android.os.CountDownTimer
import app.ui.DurationFormatter

internal class WatchAdRefreshCoroutine(
    val viewModel: ShopViewModel,
    val time: Long
) {

    private class WatchAdCountDownTimer(
        val time: Long,
        val viewModel: ShopViewModel
    ) : CountDownTimer(time, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // The current watchAdUiState is read on every tick, so only its countdown string
            // changes and its other fields stay as they are.
            val current = viewModel.getStateFlow().value.watchAdUiState
            val watchAdUiState = current.copyWithCountdownString(
                DurationFormatter.format(
                    millisUntilFinished
                )
            )
            viewModel.updateState {
                copy(watchAdUiState = watchAdUiState)
            }
        }

        override fun onFinish() {
            val current = viewModel.getStateFlow().value.watchAdUiState
            val watchAdUiState = current.copyWithCountdownString("00:00:00")
            viewModel.updateState {
                copy(watchAdUiState = watchAdUiState)
            }
        }

    }


    suspend fun run() {
        val seconds = time
        val previousTimer = viewModel.countdownTimer
        previousTimer?.cancel()
        // time is in seconds: 90 becomes a 90_000 ms timer.
        viewModel.countdownTimer = WatchAdCountDownTimer(
            seconds * 1000,
            viewModel
        )
        viewModel.countdownTimer?.start()
    }

}
