package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.TaskCenterActivity

internal class TaskCenterListObserver2(
    private val activity: TaskCenterActivity
): suspend (List<Any?>) -> Unit {
    override suspend operator fun invoke(list: List<Any?>) {
        // The adapter gets a new mutable copy, not the caller's list.
        activity.mOnceTaskListAdapter.setDiffNewData(list.toMutableList())
    }
}
