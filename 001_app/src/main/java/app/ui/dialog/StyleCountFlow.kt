/*
 * Maps style filter states to their selected count without deduplication, so states that differ
 * only in other fields emit the same count again.
 */
package app.ui.dialog

import app.ui.model.StyleFilterState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Emits the count of every style state. */
class StyleCountFlow(private val state: StateFlow<StyleFilterState>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        state.collect { collector.emit(it.selectedCount) }
    }
}
