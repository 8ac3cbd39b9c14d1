package app.viewmodel

import app.async.Async
import app.network.repository.FeedbackItemCoroutine
import app.network.repository.FeedbackRepository
import com.pelnoren.bkfire.club.R
import kotlinx.coroutines.Dispatchers

class FeedbackQuestionInfoCoroutine(private val viewModel: FeedbackViewModel) {
    suspend operator fun invoke() {
        viewModel.showLoading()
        val data = Async.runOn(Dispatchers.IO) {
            FeedbackRepository.requestApi(10000L, FeedbackItemCoroutine())?.data
        }
        // Null covers both a failed request and a missing payload. Loading is hidden on both exit
        // paths.
        if (data == null) {
            viewModel.showToastRes(R.string.network_error)
            viewModel.hideLoading()
            return
        }
        // Only the questions list is replaced; other fields of questionUiState are kept.
        val questionUiState = viewModel.getState().value.questionUiState.copy(questions = data as List<QuestionTypeUiState.QuestionUiState>)
        viewModel.stateStore.holder.updateState {
            copy(
                questionUiState = questionUiState
            )
        }
        viewModel.hideLoading()
    }
}
