/*
 * Exposes only the compareBitmap of each MagicWorkPublishUiState as a cold Flow. Every collect
 * subscribes to the StateFlow and forwards each state's bitmap, null included. Because a StateFlow
 * never completes, collection ends only when the collector is cancelled.
 */
package app.ui.dialog

import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.ui.model.MagicWorkPublishUiState

class BitmapDrawableFlow(
    private val flow: StateFlow<MagicWorkPublishUiState>
) : Flow<BitmapDrawable?> {

    override suspend fun collect(collector: FlowCollector<BitmapDrawable?>) {
        flow.collect(BitmapDrawableMapper(collector))
    }

    private class BitmapDrawableMapper(
        private val collector: FlowCollector<BitmapDrawable?>
    ) : FlowCollector<MagicWorkPublishUiState> {
        override suspend fun emit(value: MagicWorkPublishUiState) {
            collector.emit(value.compareBitmap)
        }
    }
}
