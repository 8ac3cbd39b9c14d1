/*
 * Writes the bitmap as a quality-100 JPEG, named by the current time in milliseconds, into a
 * photoImage folder. It prefers the external app files folder and falls back to internal storage
 * when that is unavailable.
 */
package app.viewmodel

import android.graphics.Bitmap
import app.util.getSubDir
import app.util.prepareDir
import app.context.AppContextHolder
import java.io.File
import java.io.FileOutputStream

/**
 * 保存bitmap到本地，返回文件路径，失败时返回null
 */
fun saveBitmap(bitmap: Bitmap): String? {
    val context = AppContextHolder.context
    var savedImagePath: String? = null
    val imageFileFolder = context.getExternalFilesDir("photoImage") ?: getSubDir(context.filesDir, "photoImage")
    try {
        prepareDir(imageFileFolder)
        imageFileFolder.mkdirs()
        val file = File(imageFileFolder, "${System.currentTimeMillis()}" + ".JPEG")
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        }
        if (file.exists()) {
            savedImagePath = file.path
        }
    } catch (e: Exception) {
        // Any exception during folder setup or writing gives null instead of a path.
        return null
    }
    return savedImagePath
}
