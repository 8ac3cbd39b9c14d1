/*
 * Replaces the contents of the task center's mOnceTaskListAdapter with each emitted task list by
 * diff, and leaves the activity's other adapters untouched.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.entity.TaskDetail
import com.pelnoren.bkfire.club.app.ui.activity.TaskCenterActivity

internal class TaskCenterListObserver2(
    private val activity: TaskCenterActivity
): suspend (List<TaskDetail>) -> Unit {
    override suspend operator fun invoke(list: List<TaskDetail>) {
        activity.mOnceTaskListAdapter.setDiffNewData(list.toMutableList())
    }
}
