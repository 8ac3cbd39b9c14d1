/*
 * Counts down in one-second ticks, writing the formatted remaining time into the weekly countdown
 * state, and refreshes tasks when time runs out.
 */
package app.viewmodel

import android.os.CountDownTimer
import app.ui.model.WeeklyCountdownUiState

class QuestionCountdownTimer(
    millisInFuture: Long,
    private val viewModel: TaskViewModel
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val currentState = viewModel.uiState.value
        currentState.updateState {
            val countString = viewModel.formatDuration(millisUntilFinished)
            val weeklyCountdownUiState = WeeklyCountdownUiState(
                countString = countString
            )
            it.copy(weeklyCountdownUiState = weeklyCountdownUiState)
        }
    }

    override fun onFinish() {
        viewModel.refreshTasks(viewModel)
    }
}
