package app.flow2

import app.ui.model.MagicRetouchChooseImageState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream state to its selected aspect-ratio position, one Int per state, with no filtering or
 * deduplication.
 */
internal class ImageWidthFlow(
    private val source: StateFlow<MagicRetouchChooseImageState>,
): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(ImageWidthCollector(collector))
    }

    private class ImageWidthCollector(
        private val collector: FlowCollector<Int>,
    ): FlowCollector<MagicRetouchChooseImageState> {
        override suspend fun emit(value: MagicRetouchChooseImageState) {
            collector.emit(value.magicRetouchAspectRatioState.selectedPosition)
        }
    }
}
