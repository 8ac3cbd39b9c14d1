/*
 * Keeps the banner ad in step with the login state each time it is invoked; the Boolean argument
 * is ignored. Signed-out users get one lifecycle-bound ad observer from AdManager, stored on the
 * activity. Signed-in users have that observer detached, the frame emptied and the frame taken out
 * of its parent.
 */
package app.flow2

import dorralin.AdManager
import app.lifecycle2.ViewUtils
import app.storage.UserSession
import com.pelnoren.bkfire.club.app.ui.activity.MagicDetailsActivity

class BannerAdObserver(
    private val activity: MagicDetailsActivity,
) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        val loginSession = UserSession
        val isSignedIn = loginSession.isLoggedIn()

        if (!isSignedIn) {
            // The null check stops repeated calls from creating and registering a second ad
            // observer.
            if (activity.adObserver == null) {
                val frame = activity.binding.frameContainer
                val lifecycle = activity.lifecycle
                val mIAd = AdManager.mIAd
                activity.adObserver = mIAd.createLifecycleObserver(frame, lifecycle)
            }
        } else {
            activity.adObserver?.let { observer ->
                activity.lifecycle.removeObserver(observer)
            }
            activity.binding.frameContainer.removeAllViews()
            val frame = activity.binding.frameContainer
            ViewUtils.removeFromParent(frame)
        }
    }
}
