/*
 * Saves the drawing board's bitmap as a quality-100 JPEG named by the current millisecond time and
 * returns the file path. It returns null if there is no bitmap or if anything throws.
 */
package app.imageutils

import android.graphics.Bitmap
import com.pelnoren.bkfire.club.app.widget.DrawingBoardView
import java.io.File

class DrawBitmapSaver(
    private val view: DrawingBoardView
) {

    suspend fun saveDrawBitmap(): String? {
        return runCatching {
            val bitmap = view.drawBitmap ?: return null
            // External app storage is used when available. When it returns null, the internal
            // filesDir/DrawImage folder is used.
            var drawDir = view.context.getExternalFilesDir("DrawImage")
            if (null == drawDir) {
                drawDir = view.context.filesDir.resolve("DrawImage")
            }
            // Clearing the folder first means each save replaces any earlier drawing file.
            drawDir.deleteRecursively()
            drawDir.mkdirs()
            val drawFile = File(drawDir, System.currentTimeMillis().toString() + ".JPEG")
            drawFile.outputStream().use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            }
            if (drawFile.exists()) drawFile.path else null
        }.getOrNull()
    }

}
