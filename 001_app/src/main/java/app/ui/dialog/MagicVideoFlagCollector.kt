package app.ui.dialog

import app.ui.model.MagicVideoUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Maps each state to videoLoading. No dedup is applied: a state change in another field re-emits
 * the same value, e.g. true, true.
 */
class MagicVideoFlagCollector(
    private val upstream: StateFlow<MagicVideoUiState>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MagicVideoFlagEmitter(collector))
    }

    private class MagicVideoFlagEmitter<T>(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val state: MagicVideoUiState = value as MagicVideoUiState
            collector.emit(state.videoUiState.videoLoading)
        }
    }
}
