/*
 * Narrows a stream of task center UI states to the daily task group's list. Each collection
 * subscribes to the source StateFlow and passes dailyTaskGroup.list from every state on to the
 * downstream collector, suspending until it is cancelled.
 */
package app.flow2

import app.ui.model.TaskCenterUiState
import com.pelnoren.bkfire.club.app.entity.TaskDetail
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TaskCenterListFlow(
    private val source: StateFlow<TaskCenterUiState>,
) : Flow<List<TaskDetail>> {

    override suspend fun collect(collector: FlowCollector<List<TaskDetail>>) {
        source.collect(TaskCenterListEmitter(collector))
    }

    internal class TaskCenterListEmitter(
        private val collector: FlowCollector<List<TaskDetail>>,
    ) : FlowCollector<TaskCenterUiState> {
        override suspend fun emit(value: TaskCenterUiState) {
            collector.emit(value.dailyTaskGroup.list)
        }
    }
}
