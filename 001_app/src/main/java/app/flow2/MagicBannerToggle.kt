/*
 * Ignores its Boolean argument and shows or tears down the banner ad depending on
 * UserSession.isVip.
 */
package app.flow2

import dorralin.AdManager
import app.databinding.ProgressBannerBinding
import app.lifecycle2.ViewUtils
import app.storage.UserSession
import com.pelnoren.bkfire.club.app.ui.activity.MagicCreatingActivity

class MagicBannerToggle(private val activity: MagicCreatingActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (!UserSession.isVip) {
            // Non-VIP: the ad observer is created only once; later calls keep the existing one.
            if (activity.dorraLinObserver == null) {
                activity.dorraLinObserver = AdManager.mIAd.createLifecycleObserver(
                    (activity.binding as ProgressBannerBinding).bannerContainer, activity.lifecycle
                )
            }
        } else {
            // VIP: detach any observer, then empty and hide the banner container.
            activity.dorraLinObserver?.let(activity.lifecycle::removeObserver)
            (activity.binding as ProgressBannerBinding).bannerContainer.removeAllViews()
            ViewUtils.hide((activity.binding as ProgressBannerBinding).bannerContainer)
        }
    }
}
