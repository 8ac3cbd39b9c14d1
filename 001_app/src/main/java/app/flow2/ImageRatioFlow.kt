/*
 * Turns each MagicRetouchChooseImageState from the upstream StateFlow into its aspect-ratio list,
 * so collectors receive that list for every state the StateFlow delivers.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.entity.ImageRatio
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.MagicRetouchChooseImageState
import kotlinx.coroutines.flow.StateFlow

class ImageRatioFlow(private val upstream: StateFlow<MagicRetouchChooseImageState>) : Flow<List<ImageRatio>> {

    override suspend fun collect(collector: FlowCollector<List<ImageRatio>>) {
        // The wrapped collector forwards each mapped list, and collection ends only when the
        // collecting coroutine is cancelled, since a StateFlow never completes.
        upstream.collect(ImageRatioCollector(collector))
    }

    private class ImageRatioCollector(private val downstream: FlowCollector<List<ImageRatio>>) : FlowCollector<MagicRetouchChooseImageState> {
        override suspend fun emit(value: MagicRetouchChooseImageState) {
            val items = value.magicRetouchAspectRatioState.list
            downstream.emit(items)
        }
    }
}
