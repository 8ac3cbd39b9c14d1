/*
 * Pushes new weekly task details into the task center activity's adapter as a mutable copy, diffed
 * against its current list.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.entity.TaskDetail
import com.pelnoren.bkfire.club.app.ui.activity.TaskCenterActivity

class WeeklyTaskListUpdater(private val activity: TaskCenterActivity) {
    suspend fun update(pendingItems: List<TaskDetail>) {
        activity.mWeeklyTaskListAdapter.setDiffNewData(pendingItems.toMutableList())
    }
}
