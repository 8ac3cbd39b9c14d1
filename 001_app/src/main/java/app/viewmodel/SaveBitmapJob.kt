package app.viewmodel

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

/** Saves the cropped picture as a JPEG file and gives its path, or null when saving failed. */
class SaveBitmapJob(private val bitmap: Bitmap) : suspend (CoroutineScope) -> String? {
    fun run(): String? = saveBitmap(bitmap)

    override suspend fun invoke(scope: CoroutineScope): String? = run()
}
