package app.imageutils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import logging.Logger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

object BitmapCompressor {
    fun compressBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null || bitmap.isRecycled) return bitmap

        val byteArrayOutputStream = ByteArrayOutputStream()
        var quality = 95
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)

        // Re-encodes at 5 points lower quality each pass until size / 1024 is at most 2048
        // or quality 0 has been tried;
        // integer division lets up to 2,098,175 bytes pass. For example, 3 MB at quality 100
        // retries at 95, then 90.
        while (byteArrayOutputStream.toByteArray().size / 1024 > 2048 && quality >= 0) {
            byteArrayOutputStream.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
            Logger.log("压缩了图片--> options:$quality")
            quality -= 5
        }

        val compressedInputStream = ByteArrayInputStream(byteArrayOutputStream.toByteArray())
        // Returns a new bitmap decoded from the JPEG bytes, not the input bitmap.
        return BitmapFactory.decodeStream(compressedInputStream, null, null)
    }

}
