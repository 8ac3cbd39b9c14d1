/*
 * Builds the publish screen's state and a comparison image from two remote pictures. It first
 * stores the publish info and a default work name built from the user's nickname, then downloads
 * the original and result images at the same time on the IO dispatcher. Only when both downloads
 * succeed does it draw them onto one canvas, with a white divider between them, and store the
 * result as the compare drawable. Whether the images are stacked or placed side by side depends on
 * the info's scale.
 */
package app.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import logging.Logger
import app.storage.UserSession
import app.ui.downloadBitmap
import app.ui.model.MagicCompareImageSize
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.state.MagicWorkPublishInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class PublishInfoInitializer(
    private val viewModel: MagicWorkPublishViewModel,
    private val info: MagicWorkPublishInfo,
    private val size: MagicCompareImageSize,
    private val context: Context,
) {
    suspend fun run(scope: CoroutineScope) {
        val defaultMagicWorkName =
            BaseViewModel.getString(R.string.default_artwork_name, UserSession.userInfo?.nickname?.toString().orEmpty())
        // The state is updated before any download, so the publish info and default name are shown
        // even if a download later fails.
        viewModel.intents.value.updateState {
            it.copy(
                publishInfo = info,
                defaultMagicWorkName = defaultMagicWorkName
            )
        }
        val oldData = info.originalImageInfo
        val newData = info.resultImageInfo
        val targetWidth = size.compareWidth
        val targetHeight = size.compareHeight
        // Images are loaded at the load size but drawn onto a canvas of the compare size, so the
        // two sizes are expected to fit one another.
        val width = size.loadImageWidth
        val height = size.loadImageHeight
        val scale = info.scale
        // Both async blocks are started before either is awaited, so the two downloads run at the
        // same time.
        val bitmapOld = scope.async {
            withContext(Dispatchers.IO) {
                downloadBitmap(
                    w = width,
                    h = height,
                    context = context,
                    url = oldData.url,
                )
            }
        }
        val bitmapNew = scope.async {
            withContext(Dispatchers.IO) {
                downloadBitmap(
                    w = width,
                    h = height,
                    context = context,
                    url = newData.url,
                )
            }
        }
        val oldBitmap = bitmapOld.await()
        val newBitmap = bitmapNew.await()
        // Both downloads are awaited before either is checked, and on a failure compareBitmap is
        // left unchanged.
        if (oldBitmap == null) {
            Logger.e("download Original Bitmap Failed")
            return
        }
        if (newBitmap == null) {
            Logger.e("download new Bitmap Failed")
            return
        }
        val canvasBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        // Giving the bitmap the display density matches the density BitmapDrawable takes from the
        // resources, so the drawable is not rescaled.
        canvasBitmap.density = context.resources.displayMetrics.densityDpi
        val canvas = Canvas(canvasBitmap)
        canvas.drawBitmap(oldBitmap, 0f, 0f, null)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
            this.style = Paint.Style.FILL
            this.color = Color.WHITE
            this.strokeWidth = 3f
        }

        // A wider scale such as 16x9 stacks the images, with the new one at y equal to the old
        // height plus 1; with targetHeight 600 the 3px divider spans y 298.5 to 301.5. Otherwise
        // the images are placed side by side.
        if (scale.width > scale.height) {
            canvas.drawBitmap(newBitmap, 0f, oldBitmap.height.toFloat() + 1f, null)
            val centerY = targetHeight.toFloat() / 2f
            canvas.drawRect(
                0f, centerY - paint.strokeWidth / 2f,
                targetWidth.toFloat(),
                centerY + paint.strokeWidth / 2f,
                paint
            )
        } else {
            canvas.drawBitmap(newBitmap, oldBitmap.width.toFloat() + 1f, 0f, null)
            val centerX = targetWidth.toFloat() / 2f
            canvas.drawRect(
                centerX - paint.strokeWidth / 2f,
                0f,
                centerX + paint.strokeWidth / 2f,
                targetHeight.toFloat(),
                paint
            )
        }
        viewModel.intents.value.updateState {
            it.copy(compareBitmap = BitmapDrawable(context.resources, canvasBitmap))
        }
    }
}
