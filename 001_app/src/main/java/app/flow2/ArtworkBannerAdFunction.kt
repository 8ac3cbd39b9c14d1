package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity
import app.billing.AttributionHandler
import app.lifecycle2.ViewUtils
import app.ui.model.ArtworkResultDetailsUiAction
import app.storage.UserSession

class ArtworkBannerAdFunction(
    private val activity: ArtworkResultDetailsActivity
) : (Boolean) -> Unit {
    override fun invoke(query: Boolean) {
        // The save request goes out on every call, whatever the query flag or VIP status.
        activity.viewModel.eventHub.dispatcher.send(ArtworkResultDetailsUiAction.ArtworkSaveRequest(activity.artworkId, activity.inlet))
        if (!UserSession.isVip()) {
            // The banner observer is created at most once; later calls reuse it.
            if (activity.dorraLinObserver == null) {
                activity.dorraLinObserver = AttributionHandler.mIAd.createLifecycleObserver(activity.binding.flBannerContainer, activity.lifecycle)
            }
        } else {
            // VIP: detach the observer, clear the banner views and hide the container.
            activity.dorraLinObserver?.let { activity.lifecycle.removeObserver(it) }
            activity.binding.flBannerContainer.removeAllViews()
            ViewUtils.setGone(activity.binding.flBannerContainer)
        }
    }
}
