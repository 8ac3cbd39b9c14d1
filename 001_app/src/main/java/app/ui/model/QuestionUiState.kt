/*
 * Immutable state for feedback categories; the defaults give an empty list with nothing selected.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.FeedbackCate

data class QuestionUiState(
    val question: List<FeedbackCate> = emptyList(),
    val selectedQuestion: String? = null,
    val selectedFeedbackCate: FeedbackCate? = null
)
