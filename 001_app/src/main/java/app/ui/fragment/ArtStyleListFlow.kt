/*
 * Narrows art room UI states to the style model list by wrapping the downstream collector. Each
 * collect call collects upstream again.
 */
package app.ui.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.ArtRoomUiState
import com.pelnoren.bkfire.club.app.model.ArtImageStyleModel

class ArtStyleListFlow(private val upstream: Flow<ArtRoomUiState>) : Flow<List<ArtImageStyleModel>> {

    override suspend fun collect(collector: FlowCollector<List<ArtImageStyleModel>>) {
        upstream.collect(ArtStyleListCollector(collector))
    }

    private class ArtStyleListCollector(
        private val collector: FlowCollector<List<ArtImageStyleModel>>
    ) : FlowCollector<ArtRoomUiState> {

        /**
         * Every upstream emission forwards its list, even when the list equals the previous one.
         */
        override suspend fun emit(value: ArtRoomUiState) {
            collector.emit(value.artStyleState.styleModelList)
        }
    }
}
