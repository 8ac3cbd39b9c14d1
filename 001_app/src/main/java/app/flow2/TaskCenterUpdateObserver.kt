/*
 * Binds each emitted task center UI state to the activity's data binding as its view model.
 */
package app.flow2

import app.ui.model.TaskCenterUiState
import com.pelnoren.bkfire.club.app.ui.activity.TaskCenterActivity

fun TaskCenterUpdateObserver(activity: TaskCenterActivity): suspend (TaskCenterUiState) -> Unit = { value ->
    activity.binding.setViewModel(value)
}
