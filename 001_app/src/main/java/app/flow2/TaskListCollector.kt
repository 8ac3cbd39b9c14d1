/*
 * Flattens each task center UI state into the task list of its once-task group, so a collector
 * sees a list for every state the StateFlow delivers.
 */
package app.flow2

import app.ui.model.TaskCenterUiState
import com.pelnoren.bkfire.club.app.entity.TaskDetail
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TaskListCollector(
    private val source: StateFlow<TaskCenterUiState>,
) : Flow<List<TaskDetail>> {
    override suspend fun collect(collector: FlowCollector<List<TaskDetail>>) {
        source.collect(object : FlowCollector<TaskCenterUiState> {
            override suspend fun emit(value: TaskCenterUiState) {
                collector.emit(value.onceTaskGroup.list)
            }
        })
    }
}
