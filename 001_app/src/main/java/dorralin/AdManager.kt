/*
 * Contract for the app's ad handling: SDK setup with success and failure callbacks, showing an ad
 * with a RewardedAdListener, pause and resume forwarding, teardown, and a lifecycle observer for a
 * container view. The companion holds one shared instance.
 */
package dorralin

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import ads.RewardedAdListener

interface AdManager {
    fun onActivityPaused(activity: Activity)

    fun onActivityResumed(activity: Activity)

    fun destroy()

    fun initAds(
        context: Context,
        onSuccess: (() -> Unit)?,
        onFailure: (() -> Unit)?
    )

    fun showAd(
        activity: FragmentActivity,
        rewardedAdListener: RewardedAdListener?,
    )

    fun createLifecycleObserver(
        containerView: FrameLayout,
        lifecycle: Lifecycle,
    ): LifecycleEventObserver

    /**
     * Reading mIAd before it is assigned throws UninitializedPropertyAccessException.
     */
    companion object {
        /** The app's ad manager (app.ads.AdManager), set at start by app.ads.AdComponent. */
        lateinit var mIAd: AdManager
    }
}
