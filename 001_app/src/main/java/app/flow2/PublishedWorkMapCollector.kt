/*
 * Maps each PublishedWorkUiState from the StateFlow to its dataUiState, like a map operator.
 * Collection lasts as long as the downstream collects, since a StateFlow never completes on its
 * own.
 */
package app.flow2

import app.ui.model.PublishedWorkDataUiState
import app.ui.model.PublishedWorkUiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PublishedWorkMapCollector(private val upstream: StateFlow<PublishedWorkUiState>) : Flow<PublishedWorkDataUiState> {
    override suspend fun collect(collector: FlowCollector<PublishedWorkDataUiState>) {
        upstream.collect(MapEmitter(collector))
    }

    /**
     * Passes only the data part of each upstream value to the downstream collector.
     */
    private class MapEmitter(private val downstream: FlowCollector<PublishedWorkDataUiState>) : FlowCollector<PublishedWorkUiState> {
        override suspend fun emit(value: PublishedWorkUiState) {
            downstream.emit(value.dataUiState)
        }
    }
}
