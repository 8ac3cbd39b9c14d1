/*
 * A reusable state reducer that copies a TaskCenterUiState with dailyCountdownUiState replaced by
 * the value captured at construction.
 */
package app.viewmodel

import app.ui.model.DailyCountdownUiState
import app.ui.model.TaskCenterUiState

class ListStateUpdateLambda(private val value: DailyCountdownUiState) : (TaskCenterUiState) -> TaskCenterUiState {
    override fun invoke(value: TaskCenterUiState) = value.copy(
        dailyCountdownUiState = this@ListStateUpdateLambda.value,
    )
}
