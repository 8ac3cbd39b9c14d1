/*
 * Narrows a stream of task center UI states to the weekly task group's list. Each collection
 * subscribes to the source StateFlow and passes weeklyTaskGroup.list from every state on to the
 * downstream collector, suspending until it is cancelled.
 */
package app.flow2

import app.ui.model.TaskCenterUiState
import com.pelnoren.bkfire.club.app.entity.TaskDetail
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TaskCenterRefreshListFlow(
    private val source: StateFlow<TaskCenterUiState>,
) : Flow<List<TaskDetail>> {

    override suspend fun collect(collector: FlowCollector<List<TaskDetail>>) {
        source.collect(TaskCenterRefreshListEmitter(collector))
    }

    internal class TaskCenterRefreshListEmitter(
        private val collector: FlowCollector<List<TaskDetail>>,
    ) : FlowCollector<TaskCenterUiState> {
        override suspend fun emit(value: TaskCenterUiState) {
            collector.emit(value.weeklyTaskGroup.list)
        }
    }
}
