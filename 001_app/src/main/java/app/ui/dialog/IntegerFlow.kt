/*
 * Maps each prompt-tag UI state to its selected position, so two states that differ only elsewhere
 * emit the same position twice.
 */
package app.ui.dialog

import app.ui.model.PromptTagUiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntegerFlow(private val upstream: StateFlow<PromptTagUiState>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect { state -> collector.emit(state.selectedPosition) }
    }
}
