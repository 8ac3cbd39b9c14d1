/*
 * Lists the intents a style-change screen sends: picking and cropping an image, choosing a style,
 * creating, exiting and resetting.
 */
package app.ui.model

import android.net.Uri

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class MagicUiIntent : IUiAction {
    data class SaveUserSelectedImage(val uri: Uri) : MagicUiIntent()
    data class SelectedStyleUiIntent(val position: Int) : MagicUiIntent()
    object ExitUiIntent : MagicUiIntent()
    data class CreateUiIntent(val prompt: String?, val redrawStrength: Int) :
        MagicUiIntent()

    /**
     * Carries both the source uri and the cropped file path, with scale as text.
     */
    data class CropImageSuccessUiIntent(val uri: Uri, val cropImagePath: String, val scale: String) :
        MagicUiIntent()

    object ResetUiIntent : MagicUiIntent()
}
