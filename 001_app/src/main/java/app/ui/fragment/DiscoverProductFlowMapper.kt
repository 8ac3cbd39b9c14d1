/*
 * Exposes a Flow of layout modes on top of a discover UI state flow. Collecting it collects the
 * state flow and emits each state's layoutMode through the nested emitter.
 */
package app.ui.fragment

import app.model.LayoutMode
import app.ui.model.DiscoverUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * 将状态流映射为其中的布局模式
 */
class DiscoverProductFlowMapper(stateFlow: StateFlow<DiscoverUiState>) : Flow<LayoutMode> {

    val upstream: Flow<DiscoverUiState> = stateFlow

    /**
     * Each collection starts a fresh subscription to the upstream StateFlow. That subscription
     * lasts until the collector is cancelled, because a StateFlow never completes.
     */
    override suspend fun collect(collector: FlowCollector<LayoutMode>) {
        upstream.collect(DiscoverProductEmitter(collector))
    }

    class DiscoverProductEmitter(val collector: FlowCollector<LayoutMode>) : FlowCollector<DiscoverUiState> {

        /**
         * No filtering happens here, so two different states with the same layoutMode both emit
         * it.
         */
        override suspend fun emit(value: DiscoverUiState) {
            collector.emit(value.layoutMode)
        }
    }
}
