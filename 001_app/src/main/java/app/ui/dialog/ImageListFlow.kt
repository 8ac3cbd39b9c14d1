/*
 * Narrows a StateFlow of ChooseImageUiState to just its image lists: collecting this flow collects
 * the upstream state and forwards each state's imageEntities, unchanged, to the downstream
 * collector.
 */
package app.ui.dialog

import app.entity.ChooseImageEntity
import app.ui.model.ChooseImageUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ImageListFlow(private val upstream: StateFlow<ChooseImageUiState>) : Flow<List<ChooseImageEntity>> {

    override suspend fun collect(collector: FlowCollector<List<ChooseImageEntity>>) {
        // Never completes by itself, because collecting a StateFlow only ends through
        // cancellation.
        upstream.collect(ImageListCollector(collector))
    }

    class ImageListCollector(private val downstream: FlowCollector<List<ChooseImageEntity>>) : FlowCollector<ChooseImageUiState> {

        override suspend fun emit(value: ChooseImageUiState) {
            val result = value.imageEntities
            downstream.emit(result)
        }
    }
}
