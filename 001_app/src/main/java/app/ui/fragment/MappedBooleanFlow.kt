package app.ui.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.ArtRoomUiState

/**
 * Emits the refreshing flag of every upstream state; each collect re-collects upstream.
 */
class MappedBooleanFlow internal constructor(private val upstream: fg.m0_2<ArtRoomUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MappedBooleanCollector(collector))
    }
}
