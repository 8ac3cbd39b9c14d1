/*
 * Exposes the workDisplayList of each state from a StateFlow as a flow of its own.
 */
package app.ui.fragment

import app.ui.model.MagicStyleChangeUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class StyleNamesFlow(private val source: StateFlow<MagicStyleChangeUiState>) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        // A StateFlow never completes, so this collect runs until the caller's coroutine is
        // cancelled.
        source.collect(object : FlowCollector<MagicStyleChangeUiState> {
            override suspend fun emit(value: MagicStyleChangeUiState) {
                val list = value.workDisplayList
                collector.emit(list)
            }
        })
    }
}
