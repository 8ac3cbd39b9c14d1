/*
 * Exposes a Flow of works data states on top of a works list UI state flow. Collecting it
 * subscribes the nested emitter, which passes on each state's worksDataState.
 */
package app.ui.fragment

import app.ui.model.DiscoverWorksListUiState
import app.ui.model.WorksDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * 将列表状态流映射为其中的作品数据状态
 */
class DiscoverWorkFlowMapper(f: StateFlow<DiscoverWorksListUiState>) : Flow<WorksDataState> {

    val it: Flow<DiscoverWorksListUiState> = f

    /**
     * Every call to collect subscribes to the upstream StateFlow again. It suspends until
     * cancelled, because a StateFlow never completes.
     */
    override suspend fun collect(collector: FlowCollector<WorksDataState>) {
        it.collect(DiscoverWorkEmitter(collector))
    }

    class DiscoverWorkEmitter(val collector: FlowCollector<WorksDataState>) : FlowCollector<DiscoverWorksListUiState> {

        /**
         * Consecutive list states with equal worksDataState values are each emitted, because
         * nothing here drops repeats.
         */
        override suspend fun emit(value: DiscoverWorksListUiState) {
            collector.emit(value.worksDataState)
        }
    }
}
