package app.ui.dialog

import app.ui.model.MagicVideoUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Maps each state to videoPlay. Equal values repeat whenever another field of the state changes, since nothing
 * filters duplicates.
 */
class MagicVideoOtherFlagCollector(
    private val upstream: StateFlow<MagicVideoUiState>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MagicVideoOtherFlagEmitter(collector))
    }

    private class MagicVideoOtherFlagEmitter<T>(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            collector.emit((value as MagicVideoUiState).videoUiState.videoPlay)
        }
    }
}
