/*
 * Loads the image at url through Coil's shared image loader and returns it as a Bitmap. It returns
 * null on failure or when the result is not a bitmap drawable.
 */
package app.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import logging.logd
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.SuccessResult

class DownloadBitmap(
    private val context: Context,
    private val url: String
) {
    suspend fun run(): Bitmap? {
        // Hardware bitmaps are turned off, so the returned Bitmap is a software bitmap whose
        // pixels can be read.
        val request = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(false)
            .build()
        return when (val result = Coil.imageLoader(context).execute(request)) {
            is ErrorResult -> {
                // The failure's throwable is logged with an empty message before returning null.
                logd(result.throwable, "")
                null
            }

            is SuccessResult -> {
                (result.drawable as? BitmapDrawable)?.bitmap
            }

            is ImageResult -> {
                // Any other ImageResult subtype also yields null.
                null
            }
        }
    }
}
