/*
 * Works as a hand-written map operator. Collecting it collects the upstream StateFlow and emits
 * each state's infoList. A StateFlow never completes, so collect suspends until the caller is
 * cancelled.
 */
package app.flow2

import app.model.TransactionModel
import app.ui.model.TransactionUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ListMappingFlow(private val upstream: StateFlow<TransactionUiState>) : Flow<List<TransactionModel>> {
    override suspend fun collect(collector: FlowCollector<List<TransactionModel>>) {
        upstream.collect(ListMappingCollector(collector))
    }

    class ListMappingCollector(private val downstream: FlowCollector<List<TransactionModel>>) : FlowCollector<TransactionUiState> {
        override suspend fun emit(value: TransactionUiState) {
            // Equal lists from different states are emitted again, since nothing filters
            // duplicates here.
            downstream.emit(value.infoList)
        }
    }
}
