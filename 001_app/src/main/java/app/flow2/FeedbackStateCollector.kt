/*
 * Binds each feedback UI state it receives to the activity's binding as its view model variable.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.FeedbackActivity
import app.ui.model.FeedbackUiState

class FeedbackStateCollector(
    private val activity: FeedbackActivity,
) : suspend (FeedbackUiState) -> Unit {
    override suspend fun invoke(value: FeedbackUiState) {
        activity.binding.setViewModel(value)
    }
}
