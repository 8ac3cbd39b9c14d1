/*
 * Exposes a video state flow as a flow of menu lists; each collect wraps the caller's collector in
 * a MagicVideoCollector that extracts the list from every state.
 */
package app.ui.dialog

import app.model.VideoShareMenuModel
import app.ui.model.MagicVideoUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// Maps each video state to its menu list.
class MagicVideoFlow(source: StateFlow<MagicVideoUiState>) : Flow<List<VideoShareMenuModel>> {
    private val source: Flow<MagicVideoUiState> = source

    override suspend fun collect(collector: FlowCollector<List<VideoShareMenuModel>>) {
        source.collect(MagicVideoCollector(collector))
    }
}
