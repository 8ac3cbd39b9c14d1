/*
 * Holds the feedback screen's state and a one-shot event container, and turns FeedbackUiAction
 * values into state changes or background work. Actions enter through intentInbox. Selection,
 * photo and reset actions edit the state directly. Submit and close launch coroutine helpers that
 * receive this view model.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.FeedbackUiAction
import app.ui.model.FeedbackUiState
import app.ui.model.ListEvent3
import app.ui.model.QuestionUiState
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.StateFlow

class FeedbackViewModel : BaseViewModel() {

    /**
     * The initial QuestionUiState matches the one ResetAction rebuilds, so a reset returns the
     * question selection to its launch value.
     */
    val effects = lazyStateContainer(
        QuestionUiState(
            emptyList(),
            getString(R.string.select_question_type)
        ).run {
            FeedbackUiState(this, null)
        }
    )

    val state: StateFlow<FeedbackUiState> by lazy { effects.value.state }

    val action = lazyEventContainer<ListEvent3>()

    val uiEvent by lazy { action.value.events }

    val intentInbox = lazyActionContainer<FeedbackUiAction> { action ->
        when (action) {
            is FeedbackUiAction.SelectedItem -> {
                // FeedbackCategoryUpdate gets the question state as read when the action is
                // handled, plus the chosen category.
                effects.value.updateState(
                    FeedbackCategoryUpdate(state.value.questionUiState, action.feedbackCate)
                )
            }

            is FeedbackUiAction.SelectedPhotoAction -> {
                // A null uri leaves imagePath unchanged.
                action.uri?.let { uri ->
                    effects.value.updateState { oldState ->
                        oldState.copy(imagePath = uri.toString())
                    }
                }
            }

            is FeedbackUiAction.ResetAction -> {
                effects.value.updateState { oldState ->
                    val defaultQuestionTypeState = QuestionUiState(
                        emptyList(),
                        getString(R.string.select_question_type)
                    )
                    oldState.copy(imagePath = null, questionUiState = defaultQuestionTypeState)
                }
            }

            is FeedbackUiAction.SubmitAction -> {
                // Content and email are passed through as they are, even when null.
                submitFeedback(action.content, action.email)
            }

            is FeedbackUiAction.CloseAction -> {
                getQuestionSelect()
            }

        }
    }

    private fun getQuestionSelect() {
        launchInViewModel {
            FeedbackQuestionInfoCoroutine(this@FeedbackViewModel)()
        }
    }

    private fun submitFeedback(content: String?, email: String?) {
        launchInViewModel {
            FeedbackSubmit(this@FeedbackViewModel, content, email).run()
        }
    }
}
