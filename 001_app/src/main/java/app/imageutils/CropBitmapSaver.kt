/*
 * Writes the crop view's cropped bitmap to a new JPEG at quality 100 and returns the file path. It
 * returns null when there is no bitmap or when any step throws.
 */
package app.imageutils

import android.graphics.Bitmap
import com.github.xs93.crop.image.CropImageView
import java.io.File

class CropBitmapSaver(
    private val view: CropImageView
) {

    suspend fun saveBitmap(): String? {
        return runCatching {
            // A null bitmap returns null from saveBitmap at once.
            val bitmap = view.getCropBitmap(512) ?: return null
            var cropDir = view.context.getExternalFilesDir("CropImage")
            if (null == cropDir) {
                cropDir = view.context.filesDir.resolve("CropImage")
            }
            // The folder is emptied before each save, so only the latest crop file remains, named
            // by the current millisecond time.
            cropDir.deleteRecursively()
            cropDir.mkdirs()
            val cropFile = File(cropDir, System.currentTimeMillis().toString() + ".JPEG")
            cropFile.outputStream().use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            }
            if (cropFile.exists()) cropFile.path else null
        }.getOrNull()
    }

}
