/*
 * Presents the refreshing flag of a UI state flow as a Boolean flow, mapped through
 * MappedBooleanCollector for as long as upstream is collected.
 */
package app.ui.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.ArtRoomUiState
import kotlinx.coroutines.flow.StateFlow

class MappedBooleanFlow internal constructor(private val upstream: StateFlow<ArtRoomUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MappedBooleanCollector(collector))
    }
}
