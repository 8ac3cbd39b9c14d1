/*
 * Shows or removes the banner ad on the artwork-creating screen based on the user's VIP status;
 * the Boolean passed in is never read. The observer is cached in activity.adObserver so that later
 * calls can reuse it or detach it.
 */
package app.flow2

import app.ads.AdManager
import app.databinding.PlayerBinding
import app.lifecycle2.ViewUtils
import app.storage.UserSession
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkCreatingActivity

/** Shows the banner ad once for non-VIP users and removes it otherwise. */
class ArtworkCreatingBannerLambda(val activity: ArtworkCreatingActivity) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (!UserSession.UserSessionInstance.isVip()) {
            // The null check means repeated calls for a non-VIP user attach only one ad observer
            // to the activity lifecycle.
            if (activity.adObserver == null) {
                activity.adObserver = AdManager.createLifecycleObserver(
                    (activity.binding as PlayerBinding).flBannerContainer,
                    activity.lifecycle
                )
            }
        } else {
            // The observer is detached before the container is emptied and hidden.
            activity.adObserver?.let { activity.lifecycle.removeObserver(it) }
            (activity.binding as PlayerBinding).flBannerContainer.removeAllViews()
            ViewUtils.gone((activity.binding as PlayerBinding).flBannerContainer)
        }
    }
}
