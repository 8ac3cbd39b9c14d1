/*
 * Dismisses the crop screen's strength hint window if one exists and clears the reference, so
 * running it a second time does nothing.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.CropImageActivity

class DismissPopupTask(private val activity: CropImageActivity) :
    Runnable {
    override fun run() {
        val hintWindow = activity.strengthHintWindow
        hintWindow?.dismiss()
        activity.strengthHintWindow = null
    }
}
