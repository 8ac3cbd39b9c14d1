package app.flow2

import android.graphics.Bitmap
import com.pelnoren.bkfire.club.app.ui.activity.CropImageActivity
import com.github.xs93.crop.image.CropImageView
import java.io.File
import java.io.FileOutputStream

/**
 * IO part of [CropImageActivity]'s `saveBitmap`: crops the image, clears the
 * `CropImage` folder, writes the crop there as a JPEG and returns the file's
 * path, or null when nothing was cropped or the file does not exist.
 */
class CropSaveCoroutine(
    private val activity: CropImageActivity,
) {
    suspend fun invoke(): String? {
        // A null result returns before the folder is touched, so an earlier crop stays on disk.
        val output = activity.binding.cropImage.getCropBitmap(512) ?: return null

        // getExternalFilesDir returns null when shared storage is unavailable; the crop then goes
        // to internal storage.
        val target = activity.getExternalFilesDir("CropImage")
            ?: activity.filesDir.resolve("CropImage")
        // Clearing first leaves only the newest crop; mkdirs recreates the folder so the stream
        // can open.
        target.deleteRecursively()
        target.mkdirs()

        val file = File(target, "${System.currentTimeMillis()}.JPEG")
        FileOutputStream(file).use { stream ->
            output.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        }

        // A path is returned only when the write left a file behind.
        return if (file.exists()) file.path else null
    }
}
