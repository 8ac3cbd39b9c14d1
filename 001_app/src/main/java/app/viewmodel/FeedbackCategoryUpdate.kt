/*
 * Returns a state reducer that puts in the captured question state, not the incoming one, and
 * marks the given category and its name as selected.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.entity.FeedbackCate
import app.ui.model.FeedbackUiState
import app.ui.model.QuestionUiState

class FeedbackCategoryUpdate(
    private val viewModel: QuestionUiState, private val category: FeedbackCate
): Function1<FeedbackUiState, FeedbackUiState> {
    override fun invoke(state: FeedbackUiState): FeedbackUiState {
        return state.copy(
            questionUiState = viewModel.copy(
                selectedQuestion = category.name,
                selectedFeedbackCate = category
            )
        )
    }
}
