/*
 * A reducer that returns a copy of FeedbackUiState whose imagePath is the Uri's string form.
 */
package app.viewmodel

import android.net.Uri
import app.ui.model.FeedbackUiState

/**
 * 设置图片路径
 */
class UriStateUpdater(private val uri: Uri) : (FeedbackUiState) -> FeedbackUiState {
    override fun invoke(state: FeedbackUiState): FeedbackUiState {
        return state.copy(imagePath = this@UriStateUpdater.uri.toString())
    }
}
