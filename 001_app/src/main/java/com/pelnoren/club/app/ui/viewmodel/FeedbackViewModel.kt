/*
 * Runs a feedback form whose state holds a FeedbackFormState and a submitResult slot. Selection
 * intents update state at once through sendUiEvent copies, while Submit and Content start
 * coroutines.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.bkfire.club.R
import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import coroutine.launch
import state.FeedbackFormState
import state.FeedbackIntent
import state.FeedbackUiState

class FeedbackViewModel : BaseViewModel() {

    override fun createInitialState(): IUiState {
        // The title starts as the localized select_question_type text, with an empty list and a
        // null last field.
        val defaultTitle = getString2(R.string.select_question_type)
        val formState = FeedbackFormState(emptyList(), defaultTitle, null)
        return FeedbackUiState(formState = formState, submitResult = null)
    }

    override fun handleIntent(intent: IUiIntent) {
        when (intent) {

            FeedbackIntent.Submit -> launch { submitFeedback() }
            is FeedbackIntent.SelectCategory -> {
                // The form is read from uiState.value, so the cast requires the state to be a
                // FeedbackUiState; only selectedCate changes.
                val formState = (uiState.value as FeedbackUiState).formState
                val cate = intent.feedbackCate
                sendUiEvent { (this as FeedbackUiState).copy(formState = formState.copy(selectedCate = cate)) }
            }

            is FeedbackIntent.SelectImage -> {
                val uri = intent.imageUri
                // A null URI is ignored, so any earlier submitResult stays until Cancel clears it.
                if (uri != null) {
                    sendUiEvent { (this as FeedbackUiState).copy(submitResult = uri) }
                }
            }

            FeedbackIntent.Cancel -> sendUiEvent { (this as FeedbackUiState).copy(submitResult = null) }
            is FeedbackIntent.Content -> launch { saveContent(intent.address, intent.content) }
        }
    }
}
