/*
 * Turns a StateFlow of MagicDetailsUiState into a flow of the image model lists held in each
 * state's resultUiState. Collecting this flow collects the upstream StateFlow, which never
 * completes, so collection lasts until the collecting coroutine is cancelled.
 */
package app.flow2

import app.ui.model.MagicDetailsUiState
import com.pelnoren.bkfire.club.app.model.ServiceImageLoadModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ServiceImageFlowMapper(private val upstream: StateFlow<MagicDetailsUiState>) : Flow<List<ServiceImageLoadModel>> {
    override suspend fun collect(collector: FlowCollector<List<ServiceImageLoadModel>>) {
        // Each upstream state produces exactly one emission of its resultUiState.imgModels list,
        // repeats included.
        upstream.collect(MappedEmitter(collector))
    }

    /**
     * Holds no state of its own; each value is handed straight on to the outer collector.
     */
    class MappedEmitter(private val collector: FlowCollector<List<ServiceImageLoadModel>>) : FlowCollector<MagicDetailsUiState> {
        override suspend fun emit(value: MagicDetailsUiState) {
            collector.emit(value.resultUiState.imgModels)
        }
    }
}
