/*
 * Maps each prompt-tag UI state to its selected model, which may be null. Collection follows the
 * StateFlow and so lasts until the collecting coroutine is cancelled.
 */
package app.ui.dialog

import app.ui.model.PromptTagUiState
import com.pelnoren.bkfire.club.app.model.PromptTagClassifyModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromptTagFlow(private val upstream: StateFlow<PromptTagUiState>) :
    Flow<PromptTagClassifyModel?> {

    override suspend fun collect(collector: FlowCollector<PromptTagClassifyModel?>) {
        upstream.collect { state -> collector.emit(state.selectedModel) }
    }
}
