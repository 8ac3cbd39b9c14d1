/*
 * Adapts a chat-state StateFlow into a flow of suggestion lists. Collecting it collects the
 * upstream through MappingCollector, which forwards each state's chatSuggestionModels downstream.
 */
package app.ui.fragment

import app.model.SuggestionModel
import app.ui.model.ChatUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Maps each emitted chat state to its list of suggestions.
 */
class MappedListFlow(
    private val upstream: StateFlow<ChatUiState>
) : Flow<List<SuggestionModel>> {

    override suspend fun collect(collector: FlowCollector<List<SuggestionModel>>) {
        // A StateFlow never completes, so this call suspends until collection is cancelled.
        upstream.collect(MappingCollector(collector))
    }

    class MappingCollector(
        private val collector: FlowCollector<List<SuggestionModel>>
    ) : FlowCollector<ChatUiState> {

        override suspend fun emit(value: ChatUiState) {
            collector.emit(value.chatSuggestionModels)
        }
    }
}
