/*
 * User actions from an image editing screen: choosing an aspect ratio or retouch style, picking an
 * image, reporting whether it loaded, and closing, confirming or cancelling; actions without data
 * are singleton objects.
 */
package app.ui.model

import android.net.Uri
import app.model.RetouchStyle
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class ImageEditAction : IUiAction {
    data class SelectAspectRationItemAction(val position: Int) : ImageEditAction()
    data class SelectRetouchStyleItemAction(val style: RetouchStyle) : ImageEditAction()
    data class LoadImageResultAction(val success: Boolean) : ImageEditAction()
    data class SelectImageUriAction(val uri: Uri) : ImageEditAction()
    object CloseAction : ImageEditAction()
    object ConfirmAction : ImageEditAction()
    object CancelAction : ImageEditAction()
}
