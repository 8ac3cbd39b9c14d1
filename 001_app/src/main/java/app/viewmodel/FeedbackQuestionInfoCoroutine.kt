/*
 * Fetches feedback question data on the IO dispatcher, passing 10000L to requestApi, and stores it
 * in the question UI state while a loading indicator is shown.
 */
package app.viewmodel

import app.async.Async
import app.network.repository.requestFeedbackItem
import app.network.repository.FeedbackRepository
import com.pelnoren.bkfire.club.R
import kotlinx.coroutines.Dispatchers

class FeedbackQuestionInfoCoroutine(private val viewModel: FeedbackViewModel) {
    suspend operator fun invoke() {
        viewModel.showLoading()
        val data = Async.runOn(Dispatchers.IO) {
            FeedbackRepository.requestApi(10000L) { requestFeedbackItem() }?.data
        }
        // A null response and null data both land here, and loading is hidden before returning.
        if (data == null) {
            viewModel.showToastRes(R.string.network_error)
            viewModel.hideLoading()
            return
        }
        // Only the question field changes; the rest of questionUiState is kept.
        val questionUiState = viewModel.state.value.questionUiState.copy(question = data)
        viewModel.effects.value.updateState {
            it.copy(
                questionUiState = questionUiState
            )
        }
        viewModel.hideLoading()
    }
}
