/*
 * Turns a StateFlow of CheckInUiState into a flow of its checkInModels, emitting one list per
 * collected state until collection is cancelled.
 */
package app.ui.dialog

import app.ui.model.CheckInModel
import app.ui.model.CheckInUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class CheckInModelListFlow(private val source: StateFlow<CheckInUiState>) : Flow<List<CheckInModel>> {
    override suspend fun collect(collector: FlowCollector<List<CheckInModel>>) {
        source.collect { value ->
            collector.emit(value.checkInModels)
        }
    }
}
