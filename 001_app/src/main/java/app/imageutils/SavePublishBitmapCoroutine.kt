/*
 * Downsizes a bitmap with BitmapCompressor and writes it as a JPEG into a "publish" folder, using
 * the external app files directory when there is one and internal files otherwise. It returns the
 * file path, or null on any Throwable.
 */
package app.imageutils

import android.graphics.Bitmap
import app.context.AppContextHolder
import java.io.File
import java.io.FileOutputStream

internal class SavePublishBitmapCoroutine(private val bitmap: Bitmap) {
    suspend fun execute(): String? {
        return try {
            val appContext = AppContextHolder.context
            val outputDir = appContext.getExternalFilesDir("publish") ?: appContext.filesDir.resolve(
                "publish"
            )
            // Clearing the folder first leaves at most one published image in it after each call.
            outputDir.deleteRecursively()
            outputDir.mkdirs()
            // When compressBitmap returns null, the method returns null without writing any file.
            val compressedBitmap = BitmapCompressor.compressBitmap(bitmap) ?: return null
            val imageFile = File(outputDir, "${System.currentTimeMillis()}.JPEG")
            FileOutputStream(imageFile).use { fos ->
                compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }
            if (imageFile.exists()) imageFile.path else null
        } catch (e: Throwable) {
            null
        }
    }
}
