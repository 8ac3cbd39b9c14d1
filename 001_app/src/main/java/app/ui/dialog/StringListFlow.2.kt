/*
 * Maps each PromptTagUiState from the StateFlow to its selectedTags, emitting one list per state
 * until collection is cancelled.
 */
package app.ui.dialog

import app.ui.model.PromptTagUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class StringListFlow(private val source: StateFlow<PromptTagUiState>) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect { value ->
            collector.emit(value.selectedTags)
        }
    }
}
