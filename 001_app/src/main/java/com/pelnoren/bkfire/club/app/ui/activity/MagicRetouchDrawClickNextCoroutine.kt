/*
 * Runs the Next step of the retouch drawing screen inside a coroutine. With loading shown, it
 * exports the drawing board's mask and then saves its bitmap, one after the other on the IO
 * dispatcher. It then packs both results with the activity's params into MagicRetouchParams and
 * starts the create-image screen.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.content.Intent

import app.imageutils.DrawBitmapSaver
import drawing.DrawDataExporter

import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.model.MagicRetouchParams

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MagicRetouchDrawClickNextCoroutine(private val activity: MagicRetouchDrawImageActivity) {

    suspend fun clickNext() {
        activity.showLoading()
        val data = activity.binding.drawingBoard
            .run {
                withContext(Dispatchers.IO) { DrawDataExporter(this@run).exportMask() }
            }
        val image = activity.binding.drawingBoard
            .run {
                withContext(Dispatchers.IO) { DrawBitmapSaver(this@run).saveDrawBitmap() }
            }
        activity.hideLoading()
        // Null or blank output from either export stops here with a toast; loading is already
        // hidden, so each early return leaves it off.
        if (data.isNullOrBlank() || image.isNullOrBlank()) {
            activity.showToast(activity.getString(R.string.create_image_failed), 0)
            return
        }
        val params = activity.params
        if (params == null) {
            activity.showToast(activity.getString(R.string.params_is_error), 0)
            return
        }
        MagicRetouchParams(
            params.ratio,
            params.style,
            params.castCoin,
            params.originalImagePath,
            image,
            data
        ).let {
            Intent(activity, MagicRetouchCreateImageActivity::class.java)
                .putExtra("params_retouch", it)
                .let(activity::startActivity)
        }

    }
}
