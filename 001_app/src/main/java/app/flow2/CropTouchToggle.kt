package app.flow2

import app.storage.UserSession
import com.pelnoren.bkfire.club.app.ui.activity.CropImageActivity

class CropTouchToggle(private val activity: CropImageActivity) : (Boolean) -> Unit {
    /**
     * The event value is ignored; the VIP state alone decides touchability.
     */
    override fun invoke(event: Boolean) {
        val binding = activity.binding
        binding.strengthView.setTouchable(UserSession.isVip())
        if (!UserSession.isVip()) {
            // Non-VIP users are held at strength 5.
            activity.binding.strengthView.setStrengthProgress(5)
        }
    }
}
