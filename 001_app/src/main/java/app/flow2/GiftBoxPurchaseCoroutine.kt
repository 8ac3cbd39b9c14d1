package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import app.lifecycle2.hideView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Body of `MainActivity.handlePurchasedGiftBox`: marks the gift box as
 * purchased on the IO dispatcher, then pauses the limited-time box's image
 * if it is playing and hides the drag layout.
 */
class GiftBoxPurchaseCoroutine(
    private val activity: MainActivity,
) {
    suspend fun invoke() {
        // The database update runs on IO, and the view changes below wait for it to finish.
        withContext(Dispatchers.IO) {
            GiftBoxMarkPurchasedCoroutine().invoke()
        }

        val limitedTimeBox = activity.binding.navHeader
        // pause is called only while the image is playing.
        if (limitedTimeBox.pagImage.isPlaying) {
            limitedTimeBox.pagImage.pause()
        }
        activity.binding.dragLayout.hideView()
    }
}
