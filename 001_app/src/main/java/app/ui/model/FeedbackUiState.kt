/*
 * Feedback screen state: the question sub-state plus an optional path to an attached image.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class FeedbackUiState(
    val questionUiState: QuestionUiState,
    val imagePath: String?
) : IUiState
