/*
 * Sealed cover-change UI intents; both carry an optional Bitmap, so handlers must accept a null
 * image.
 */
package app.ui.model

import android.graphics.Bitmap
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class ChangeCoverUiAction : IUiAction {

    data class ChangeCoverUiIntent(val bitmap: Bitmap?) : ChangeCoverUiAction()

    data class ClickChangePhotoUiIntent(val bitmap: Bitmap?) : ChangeCoverUiAction()

}
