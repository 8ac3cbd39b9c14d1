/*
 * Counts down from time milliseconds in one-second ticks, writes the formatted remaining time into
 * the daily countdown state on each tick, and refreshes tasks when it finishes.
 */
package app.viewmodel

import android.os.CountDownTimer
import app.ui.model.DailyCountdownUiState

class CountdownTicker(
    time: Long, val viewModel: TaskViewModel,
): CountDownTimer(time, 1000L) {
    override fun onFinish() {
        viewModel.refreshTasks(viewModel)
    }

    override fun onTick(millisUntilFinished: Long) {
        viewModel.uiState.value.updateState {
            val countdownText = viewModel.formatTime(millisUntilFinished)
            it.copy(
                dailyCountdownUiState = DailyCountdownUiState(countdownText)
            )
        }
    }

}
