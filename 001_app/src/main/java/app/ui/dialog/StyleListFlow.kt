/*
 * Adapts the filter state flow into a flow of only its style list. Each collect subscribes to the
 * upstream StateFlow and forwards value.styles for every state it emits, starting with the current
 * state.
 */
package app.ui.dialog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.ui.model.StyleFilterState
import app.model.WorkStyleFilterVO

class StyleListFlow(private val upstream: StateFlow<StyleFilterState>) : Flow<List<WorkStyleFilterVO>> {

    override suspend fun collect(collector: FlowCollector<List<WorkStyleFilterVO>>) {
        upstream.collect(StyleListFlowCollector(collector))
    }

    private class StyleListFlowCollector(
        private val collector: FlowCollector<List<WorkStyleFilterVO>>,
    ) : FlowCollector<StyleFilterState> {
        override suspend fun emit(value: StyleFilterState) {
            collector.emit(value.styles)
        }
    }
}
