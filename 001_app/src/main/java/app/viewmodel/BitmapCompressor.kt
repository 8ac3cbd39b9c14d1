/*
 * Re-encodes a bitmap as JPEG, lowering the quality until the encoded size is at most 2048 KB, and
 * decodes the result into a new bitmap.
 */
package app.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import logging.Logger

class BitmapCompressor(private val bitmap: Bitmap?) {
    suspend operator fun invoke(): Bitmap? {
        val bitmap = this.bitmap
        // A null or recycled bitmap is returned as it is, without encoding.
        if (bitmap == null || bitmap.isRecycled) {
            return bitmap
        }

        // The first pass uses quality 100. Each loop pass steps down by 5, trying 95, 90 and so on
        // to 0. Because the size check uses integer division, data under 2049 KB already passes.
        var options = 95
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)

        // Lower the JPEG quality step by step until the data is at most 2048 KB or quality 0 was tried
        while (byteArrayOutputStream.toByteArray().size / 1024 > 2048 && options >= 0) {
            byteArrayOutputStream.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream)
            Logger.debug("压缩了图片-->" + " options:" + options)
            options -= 5
        }

        return BitmapFactory.decodeStream(
            ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null, null
        )
    }
}
