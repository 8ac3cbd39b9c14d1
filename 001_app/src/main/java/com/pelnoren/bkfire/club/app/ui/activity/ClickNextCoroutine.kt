/*
 * Saves the crop view's bitmap to a file with a loading indicator shown, then opens the draw-image
 * screen. That screen gets the saved path, the selected aspect ratio, the style and the coin
 * value, packed into MagicRetouchParams. It stops with a toast if the save returns no file name or
 * no aspect ratio is selected. It must run inside a coroutine.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.content.Intent
import com.pelnoren.bkfire.club.R
import app.databinding.ChooseImageBinding
import app.imageutils.CropBitmapSaver
import com.pelnoren.bkfire.club.app.model.MagicRetouchParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clickNextCoroutine(activity: MagicRetouchChooseImageActivity) {
    activity.showLoading()
    val cropView = (activity.binding as ChooseImageBinding).cropView
    // The bitmap write runs on the IO dispatcher, and withContext resumes on the caller's context,
    // so the activity calls below run there again.
    val fileName = withContext(Dispatchers.IO) {
        CropBitmapSaver(cropView).saveBitmap()
    }
    activity.hideLoading()
    // A null or blank name means the save failed; loading is already hidden at this point.
    if (fileName.isNullOrBlank()) {
        //bitmap 保存失败;
        activity.showToast(R.string.crop_error, 0)
        return
    }
    // getOrNull yields null when selectedPosition is outside the list (for example -1), which
    // leads to the toast in the else branch.
    val aspectRatio =
        activity.viewModel.uiState.value.magicRetouchAspectRatioState.let { state ->
            state.list.getOrNull(state.selectedPosition)?.ratio
        }
    val selectStyle = activity.viewModel.uiState.value
        .selectStyle.style
    if (aspectRatio.isNullOrBlank().not()) {
        // Draw image and mask paths start as null, and a null castCoin becomes "0".
        val retouchParams = MagicRetouchParams(
            ratio = aspectRatio!!,
            style = selectStyle,
            castCoin = activity.viewModel.uiState.value.castCoin ?: "0",
            originalImagePath = fileName,
            drawImagePath = null,
            drawImageMaskPath = null
        )
        activity.startActivity(
            Intent(
                activity,
                MagicRetouchDrawImageActivity::class.java
            ).putExtra(
                "params_retouch",
                retouchParams
            )
        )
    } else {
        activity.showToast("please select a aspect ratio", 0)
    }
}
