/*
 * Receives each video state and forwards only its menu list to the wrapped collector, suspending
 * until that collector finishes.
 */
package app.ui.dialog

import app.model.VideoShareMenuModel
import app.ui.model.MagicVideoUiState
import kotlinx.coroutines.flow.FlowCollector

class MagicVideoCollector(private val downstream: FlowCollector<List<VideoShareMenuModel>>) : FlowCollector<MagicVideoUiState> {
    override suspend fun emit(value: MagicVideoUiState) {
        downstream.emit(value.menuList)
    }
}
