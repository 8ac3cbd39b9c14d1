/*
 * Exposes the styles list of each upstream WorksStyleFilterSelectorUiState as a flow. collect
 * wraps the downstream collector in a private emitter that maps each state as it arrives.
 */
package app.ui.dialog

import app.model.WorkStyleFilterVO
import app.ui.model.WorksStyleFilterSelectorUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WorksStyleFilterCollector(
    private val upstream: StateFlow<WorksStyleFilterSelectorUiState>,
) : Flow<List<WorkStyleFilterVO>> {

    override suspend fun collect(collector: FlowCollector<List<WorkStyleFilterVO>>) {
        upstream.collect(WorksStyleFilterEmitter(collector))
    }

    private class WorksStyleFilterEmitter<T>(
        private val collector: FlowCollector<List<WorkStyleFilterVO>>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Nothing filters duplicates, so a change in another state field re-emits the same
            // list.
            collector.emit((value as WorksStyleFilterSelectorUiState).styles)
        }
    }
}
