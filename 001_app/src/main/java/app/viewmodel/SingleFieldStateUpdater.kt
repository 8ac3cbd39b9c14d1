/*
 * A reducer object that copies a TaskCenterUiState and replaces only its weeklyCountdownUiState
 * with the held value.
 */
package app.viewmodel

import app.ui.model.TaskCenterUiState
import app.ui.model.WeeklyCountdownUiState

class SingleFieldStateUpdater(private val value: WeeklyCountdownUiState) : (TaskCenterUiState) -> TaskCenterUiState {

    override fun invoke(oldState: TaskCenterUiState): TaskCenterUiState {
        return oldState.copy(weeklyCountdownUiState = value)
    }
}
