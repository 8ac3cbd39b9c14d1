package app.viewmodel

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

/**
 * The picture the crop screen cut out, ready to be saved: null when the crop gave none, which
 * ends the avatar or cover change.
 */
class CropBitmapJob(private val bitmap: Bitmap?) : suspend (CoroutineScope) -> Bitmap? {
    fun run(): Bitmap? = bitmap

    override suspend fun invoke(scope: CoroutineScope): Bitmap? = run()
}
