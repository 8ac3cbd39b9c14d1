/*
 * Asks the activity's crop view for a cropped bitmap, passing the smaller of the two stored crop
 * dimensions.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlin.math.min

/**
 * 剪裁图片
 */
class ChangePhotoCropCoroutine(private val activity: ChangePhotoActivity) : suspend (CoroutineScope) -> Bitmap? {

    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        //需要剪裁的尺寸
        val cropSize = activity.size
        // Example: a size of [1080, 720] passes 720.
        val size = min(cropSize[0], cropSize[1])

        return activity.binding.cropView.getCropBitmap(size)
    }

}
