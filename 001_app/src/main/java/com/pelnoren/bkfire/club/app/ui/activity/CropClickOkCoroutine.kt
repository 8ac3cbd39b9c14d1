/*
 * Runs the crop screen's confirm step. It shows a loading indicator, saves the crop on the IO
 * dispatcher and hides the indicator again. On success it returns the source uri, the saved path,
 * the chosen ratio and the strength as RESULT_OK; otherwise it shows crop_error. The activity
 * finishes in both cases.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.app.Activity
import android.content.Intent
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ImageRatio
import app.flow2.CropSaveCoroutine
import app.databinding.CropImageBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CropClickOkCoroutine(
    private val activity: CropImageActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.showLoading()
        // The save runs off the main thread, and a null path counts as failure.
        val path = withContext(Dispatchers.IO) { CropSaveCoroutine(activity).invoke() }
        activity.hideLoading()
        if (path != null) {
            val resultIntent = Intent()
            resultIntent.putExtra("params_uri", activity.imageUri)
            resultIntent.putExtra("params_result", path)
            // An index outside the adapter data falls back to "1:1".
            val scale = if (activity.selectedScale >= 0 && activity.selectedScale < activity.mScaleAdapter.data.size) {
                ((activity.mScaleAdapter.data[activity.selectedScale]) as ImageRatio).ratio
            } else {
                "1:1"
            }
            resultIntent.putExtra("params_scale", scale)
            // The binding is cast to CropImageBinding to reach the strength view, so any other
            // binding type would throw here.
            resultIntent.putExtra("params_redraw_strength", (activity.binding as CropImageBinding).strengthView.strengthProgress)
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        } else {
            activity.showMessageRes(R.string.crop_error, 0)
            activity.finish()
        }
    }
}
