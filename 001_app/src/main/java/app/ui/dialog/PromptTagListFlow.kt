/*
 * Maps each prompt-tag UI state to its tag list. A new state that keeps the same list emits that
 * list again, so collectors can see repeats.
 */
package app.ui.dialog

import app.ui.model.PromptTagUiState
import com.pelnoren.bkfire.club.app.model.PromptTagClassifyModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromptTagListFlow(private val upstream: StateFlow<PromptTagUiState>) :
    Flow<List<PromptTagClassifyModel>> {

    override suspend fun collect(collector: FlowCollector<List<PromptTagClassifyModel>>) {
        upstream.collect { state -> collector.emit(state.tagsModel) }
    }
}
