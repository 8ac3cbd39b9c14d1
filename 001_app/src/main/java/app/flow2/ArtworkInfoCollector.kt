/*
 * Adapts a StateFlow of artwork result details UI state into a flow of its artworkInfo, emitting
 * one value, possibly null, for each state the source delivers to the collector.
 */
package app.flow2

import app.ui.model.ArtworkResultDetailsUiState
import com.pelnoren.bkfire.club.app.database.entity.ArtworkInfo
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArtworkInfoCollector(
    private val source: StateFlow<ArtworkResultDetailsUiState>,
) : Flow<ArtworkInfo?> {
    override suspend fun collect(collector: FlowCollector<ArtworkInfo?>) {
        source.collect(object : FlowCollector<ArtworkResultDetailsUiState> {
            override suspend fun emit(value: ArtworkResultDetailsUiState) {
                collector.emit(value.artworkInfo)
            }
        })
    }
}
