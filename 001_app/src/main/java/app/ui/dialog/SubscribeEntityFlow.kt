package app.ui.dialog

import app.ui.model.SubscribeUiState
import com.pelnoren.bkfire.club.app.entity.SubscribeEntity
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribeEntityFlow(
    private val upstream: StateFlow<SubscribeUiState>
) : Flow<SubscribeEntity> {

    override suspend fun collect(collector: FlowCollector<SubscribeEntity>) {
        // Each upstream state with a selected plan yields one emission, and repeated entities are
        // not filtered out.
        upstream.collect { it.curSubscribeEntity?.let { entity -> collector.emit(entity) } }
    }
}
