package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.CropImageActivity

class DismissPopupTask(private val activity: CropImageActivity) :
    Runnable {
    override fun run() {
        val p = activity.strengthHintWindow
        // Cleared even when already null, so repeated runs do nothing extra.
        p?.dismiss()
        activity.strengthHintWindow = null
    }
}
