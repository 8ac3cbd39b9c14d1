package drawing

import android.graphics.Bitmap
import com.pelnoren.bkfire.club.app.widget.DrawingBoardView
import java.io.File

/**
 * Saves what was painted on a [DrawingBoardView] as the retouch mask (white painted, black not, at the
 * image's size), the way DrawBitmapSaver saves the drawn image.
 */
class DrawDataExporter(
    private val view: DrawingBoardView
) {

    /**
     * Returns the saved PNG path, or null when the view has no mask or any step throws.
     */
    fun exportMask(): String? {
        return runCatching {
            val bitmap = view.drawMask ?: return null
            var maskDir = view.context.getExternalFilesDir("DrawMask")
            if (null == maskDir) {
                maskDir = view.context.filesDir.resolve("DrawMask")
            }
            // Only the latest mask is kept.
            maskDir.deleteRecursively()
            maskDir.mkdirs()
            val maskFile = File(maskDir, System.currentTimeMillis().toString() + ".PNG")
            maskFile.outputStream().use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            }
            if (maskFile.exists()) maskFile.path else null
        }.getOrNull()
    }
}
