/*
 * Validates the feedback form and then submits it. A missing category, blank comment or blank
 * email each stops the submit with its own toast, checked in that order. Otherwise sendBack and
 * sendDismiss bracket the IO request, and the outcome is toasted. On success a retry event is also
 * sent to the list.
 */
package app.viewmodel

import app.network.repository.requestSubmitFeedback
import app.ui.model.ListEvent3
import com.pelnoren.bkfire.club.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FeedbackSubmit(
    private val viewModel: FeedbackViewModel,
    private val comments: String?,
    private val email: String?,
) {
    suspend fun run() {
        val current = viewModel.state.value
        val category = current.questionUiState.selectedFeedbackCate
        // A missing image path becomes an empty string, so the request never receives null here.
        val imagePath = current.imagePath.orEmpty()

        if (category == null) {
            viewModel.showToastRes(R.string.please_choose_question_type)
            return
        }
        if (comments.isNullOrBlank()) {
            viewModel.showToastRes(R.string.please_input_your_comments)
            return
        }
        if (email.isNullOrBlank()) {
            viewModel.showToastRes(R.string.please_enter_email_address)
            return
        }

        viewModel.sendBack()
        val response = withContext(Dispatchers.IO) {
            // comments and email are smart-cast to non-null because the blank checks above
            // returned early.
            requestSubmitFeedback(imagePath, comments, email, category.id)
        }
        viewModel.sendDismiss()

        // A null response means a network failure, while a non-null failed response shows the
        // server's error message.
        if (response == null) {
            viewModel.showToastRes(R.string.network_error)
        } else if (!response.isSuccess()) {
            viewModel.showToast(response.errorMessage)
        } else {
            viewModel.showToastRes(R.string.feedback_success)
            // The retry event is sent 20 ms after the success toast.
            delay(20)
            viewModel.action.value.sendEvent(ListEvent3.RetryEvent)
        }
    }
}
