/*
 * Exposes whether the author artwork screen should show its refreshing UI, as a Boolean flow read
 * from each upstream state.
 */
package app.ui.fragment

import app.ui.model.AuthorArtworkUiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlow(
    private val upstream: StateFlow<AuthorArtworkUiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BooleanEmitter(collector))
    }

    private class BooleanEmitter<T>(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val upstreamValue = value as AuthorArtworkUiState
            // There is no distinct filter, so an equal flag is emitted again whenever other state
            // fields change.
            val adapted = upstreamValue.showRefreshingUi;
            downstream.emit(adapted)
        }
    }
}
