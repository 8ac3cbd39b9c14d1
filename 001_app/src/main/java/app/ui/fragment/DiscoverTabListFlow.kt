/*
 * Extracts the tab list nested in each discover UI state's tab state and emits it downstream, one
 * list per upstream value.
 */
package app.ui.fragment

import app.ui.model.DiscoverUiState
import com.pelnoren.bkfire.club.app.entity.DiscoverTab
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DiscoverTabListFlow(
    private val upstream: StateFlow<DiscoverUiState>
) : Flow<List<DiscoverTab>> {

    override suspend fun collect(collector: FlowCollector<List<DiscoverTab>>) {
        upstream.collect(DiscoverTabListEmitter(collector))
    }

    private class DiscoverTabListEmitter<T>(
        private val downstream: FlowCollector<List<DiscoverTab>>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val upstreamValue = value as DiscoverUiState
            // Because this reads through tabUiState, a tab list is emitted even when only
            // unrelated parts of the discover state changed.
            val adapted = upstreamValue.tabUiState.tabs;
            downstream.emit(adapted)
        }
    }
}
