/*
 * Narrows a stream of feedback UI states to its list of feedback categories. Each collection
 * subscribes to the source StateFlow through an emitter that passes questionUiState.question
 * downstream. A StateFlow never completes, so collecting suspends until it is cancelled.
 */
package app.flow2

import app.ui.model.FeedbackUiState
import com.pelnoren.bkfire.club.app.entity.FeedbackCate
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FeedbackCateFlow(
    private val source: StateFlow<FeedbackUiState>,
) : Flow<List<FeedbackCate>> {

    override suspend fun collect(collector: FlowCollector<List<FeedbackCate>>) {
        source.collect(FeedbackCateEmitter(collector))
    }

    internal class FeedbackCateEmitter(
        private val collector: FlowCollector<List<FeedbackCate>>,
    ) : FlowCollector<FeedbackUiState> {
        override suspend fun emit(value: FeedbackUiState) {
            collector.emit(value.questionUiState.question)
        }
    }
}
