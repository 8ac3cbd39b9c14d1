/*
 * User intents from the feedback screen: pick a category, attach a photo, submit, reset or close.
 */
package app.ui.model

import android.net.Uri
import com.pelnoren.bkfire.club.app.entity.FeedbackCate
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class FeedbackUiAction : IUiAction {
    data class SelectedItem(val feedbackCate: FeedbackCate) : FeedbackUiAction()

    /**
     * Both content and email may be null, so the handler must deal with missing input.
     */
    data class SubmitAction(val content: String?, val email: String?) : FeedbackUiAction()

    object ResetAction : FeedbackUiAction()

    object CloseAction : FeedbackUiAction()

    /**
     * A null uri is allowed here.
     */
    data class SelectedPhotoAction(val uri: Uri?) : FeedbackUiAction()
}
