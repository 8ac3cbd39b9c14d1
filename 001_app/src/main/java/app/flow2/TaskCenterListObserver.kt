/*
 * Pushes each emitted task list into the daily task adapter as a mutable copy, using its diff
 * update.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.entity.TaskDetail
import com.pelnoren.bkfire.club.app.ui.activity.TaskCenterActivity

fun TaskCenterListObserver(activity: TaskCenterActivity): suspend (List<TaskDetail>) -> Unit = { value ->
    activity.mDailyTaskListAdapter.setDiffNewData(value.toMutableList())
}
