/*
 * Handles a Boolean callback on the artwork result screen without reading its argument. It always
 * dispatches a save request for the current artwork first, then adds a lifecycle-bound banner ad
 * for non-VIP users or removes it for VIP users.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity
import app.ads.AdManager
import app.lifecycle2.ViewUtils
import app.ui.model.ArtworkResultIntent
import app.storage.UserSession

class ArtworkBannerAdFunction(
    private val activity: ArtworkResultDetailsActivity
) : (Boolean) -> Unit {
    override fun invoke(query: Boolean) {
        activity.viewModel.intentDispatcher.handle(ArtworkResultIntent.ArtworkSaveRequest(activity.artworkId, activity.inlet))
        if (!UserSession.isVip()) {
            // The null check stops repeat calls from creating a second ad observer.
            if (activity.dorraLinObserver == null) {
                activity.dorraLinObserver = AdManager.createLifecycleObserver(activity.binding.flBannerContainer, activity.lifecycle)
            }
        } else {
            // Removing the observer, clearing the container and hiding it together leave no banner
            // behind for VIP users.
            activity.dorraLinObserver?.let { activity.lifecycle.removeObserver(it) }
            activity.binding.flBannerContainer.removeAllViews()
            ViewUtils.gone(activity.binding.flBannerContainer)
        }
    }
}
