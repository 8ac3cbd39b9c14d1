/*
 * Task screen actions: claiming a task, given by its group and detail plus an event type, or
 * requesting remote task data.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.TaskDetail
import com.pelnoren.bkfire.club.app.entity.TaskGroup
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class TaskUiAction : IUiAction {
    data class TaskClaim(
        val taskGroup: TaskGroup,
        val taskDetail: TaskDetail,
        val eventType: String,

    ) : TaskUiAction()

    data object RemoteTaskData : TaskUiAction()
}
