/*
 * Loads an image from a URL with Coil's shared image loader and returns it as a Bitmap, or null
 * when loading fails or the result is not a bitmap.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Size
import logging.Logger

/**
 * Download image using Coil
 */
suspend fun downloadBitmap(
    w: Int,
    h: Int,
    context: Context,
    url: String
): Bitmap? {
    // A -1 in either dimension means no size is requested, leaving sizing to Coil's defaults.
    val size: Size? = if (w != -1 && h != -1) {
        Size(w, h)
    } else {
        null
    }
    // Disabling hardware bitmaps gives a Bitmap whose pixels can be read or drawn on a software
    // Canvas.
    val request = ImageRequest.Builder(context)
        .data(url)
        .allowHardware(false)
        .apply {
            if (size != null) size(size)
        }
        .build()
    val result = Coil.imageLoader(context).execute(request)
    return when (result) {
        is ErrorResult -> {
            // The error is logged with an empty message and turned into a null return.
            Logger.error(result.throwable, "")
            null
        }
        is SuccessResult -> {
            // Only a BitmapDrawable yields a Bitmap; any other drawable type returns null.
            result.drawable.let { drawable ->
                if (drawable is BitmapDrawable) {
                    drawable.bitmap
                } else {
                    null
                }
            }
        }
    }
}
