/*
 * Sealed actions for the magic detail screen, implementing IUiAction: setup from
 * MagicDetailParams, updates and outcomes keyed by a Long id, progress, image selection and user
 * edits.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.model.MagicDetailParams
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class MagicDetailUiAction : IUiAction {
    data class InitMagicDetailsInfoUiIntent(val params: MagicDetailParams) : MagicDetailUiAction()
    data class UpdateMagicDetailsInfoUiIntent(val id: Long) : MagicDetailUiAction()
    data class SelectedImgUiIntent(val position: Int) : MagicDetailUiAction()
    /**
     * progress is a plain Int; no range is enforced here.
     */
    data class UpdateGenerateProgressUiIntent(val progress: Int) : MagicDetailUiAction()
    data class MagicResultSuccessUiIntent(val id: Long) : MagicDetailUiAction()
    data class MagicResultFailedUiIntent(val id: Long) : MagicDetailUiAction()
    data object TryAgainUiIntent : MagicDetailUiAction()
    data object GenerateAnimStartedUiIntent : MagicDetailUiAction()
    data object GenerateResultShowUiIntent : MagicDetailUiAction()
    data object DeleteUiIntent : MagicDetailUiAction()
    /**
     * The like flag carries both grades, true for like and false for dislike.
     */
    data class ImageGradeAction(val like: Boolean) : MagicDetailUiAction()
    /**
     * prompt is nullable, so a handler must treat null as well as text.
     */
    data class ChangePrompt(val prompt:String?) : MagicDetailUiAction()
}
