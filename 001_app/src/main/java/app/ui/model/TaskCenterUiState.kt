/*
 * Task center state: daily, weekly and one-time task groups, plus separate daily and weekly
 * countdown states, with no default instance.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.TaskGroup
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class TaskCenterUiState(
    val dailyTaskGroup: TaskGroup,
    val weeklyTaskGroup: TaskGroup,
    val onceTaskGroup: TaskGroup,
    val dailyCountdownUiState: DailyCountdownUiState,
    val weeklyCountdownUiState: WeeklyCountdownUiState
) : IUiState {

}
