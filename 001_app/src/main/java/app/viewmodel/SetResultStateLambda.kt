/*
 * Reducer that replaces only the daily countdown part of the task center state with the result it
 * was built with.
 */
package app.viewmodel

import app.ui.model.DailyCountdownUiState
import app.ui.model.TaskCenterUiState

class SetResultStateLambda(private val result: DailyCountdownUiState) : (TaskCenterUiState) -> TaskCenterUiState {
    override fun invoke(intent: TaskCenterUiState): TaskCenterUiState {
        return intent.copy(
            dailyCountdownUiState = result
        )
    }
}
