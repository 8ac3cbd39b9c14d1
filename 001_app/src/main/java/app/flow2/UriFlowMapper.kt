/*
 * Each collect subscribes to the upstream StateFlow, which replays its current value first. The
 * inner collector forwards that state's uri, which may be null, and passes consecutive equal uris
 * through unfiltered.
 */
package app.flow2

import android.net.Uri
import app.ui.model.MagicRetouchChooseImageState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Maps each choose-image state to its chosen uri.
 */
class UriFlowMapper(
    val upstream: StateFlow<MagicRetouchChooseImageState>
) : Flow<Uri?> {

    override suspend fun collect(collector: FlowCollector<Uri?>) {
        upstream.collect(UriFlowCollector(collector))
    }

    class UriFlowCollector(
        val downstream: FlowCollector<Uri?>
    ) : FlowCollector<MagicRetouchChooseImageState> {

        override suspend fun emit(value: MagicRetouchChooseImageState) {
            downstream.emit(value.uri)
        }
    }
}
