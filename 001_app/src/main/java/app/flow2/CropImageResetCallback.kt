/*
 * Drops the crop screen's subscribe dialog reference by setting it to null each time this callback
 * runs.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.CropImageActivity

/**
 * Clears [CropImageActivity.subscribeDialog] when invoked.
 */
class CropImageResetCallback(
    private val activity: CropImageActivity,
) : () -> Unit {
    override fun invoke() {
        activity.subscribeDialog = null
    }
}
