/*
 * Clears the feedback state's image path and keeps every other field.
 */
package app.viewmodel

import app.ui.model.FeedbackUiState

val ResetStateUpdater: (FeedbackUiState) -> FeedbackUiState = { it.copy(imagePath = null) }
