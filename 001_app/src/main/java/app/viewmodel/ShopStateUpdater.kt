/*
 * Supplies a TaskCenterUiState reducer that puts in the new weekly countdown and copies every
 * other field unchanged.
 */
package app.viewmodel

import app.ui.model.TaskCenterUiState
import app.ui.model.WeeklyCountdownUiState

/**
 * Reducer that replaces only the weekly countdown.
 */
class ShopStateUpdater(
    private val newValue: WeeklyCountdownUiState,
) : (TaskCenterUiState) -> TaskCenterUiState {
    /**
     * The same instance can be applied to any state and always sets the same newValue.
     */
    override fun invoke(state: TaskCenterUiState): TaskCenterUiState = state.copy(
        weeklyCountdownUiState = newValue,
    )
}
