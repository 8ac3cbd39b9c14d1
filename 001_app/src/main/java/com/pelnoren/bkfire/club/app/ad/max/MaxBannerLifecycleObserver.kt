/*
 * Keeps a BannerState's banner view attached to a container only while the lifecycle is started.
 * ON_START moves the view in and reloads it, ON_STOP takes it out and halts refresh, and
 * ON_DESTROY does the same and then unregisters this observer. Container visibility follows
 * holder.loaded, which is read here but set elsewhere.
 */
package com.pelnoren.bkfire.club.app.ad.max

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.BannerState

class MaxBannerLifecycleObserver(
    private val holder: BannerState,
    private val container: FrameLayout,
    private val lifecycle: Lifecycle
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // With no view held, every event returns here, ON_DESTROY included.
        val adView = holder.mBannerAdView ?: return

        if (event == Lifecycle.Event.ON_START) {
            // Reattach the existing AdView to the container and reload it
            val parent = adView.parent
            if (parent == container) {
                // Already attached
                if (holder.loaded) {
                    container.visibility = android.view.View.VISIBLE
                } else {
                    container.visibility = android.view.View.GONE
                }
            } else {
                (parent as? ViewGroup)?.removeView(adView)
                // Any former parent is dropped first, since addView throws while a view still has
                // a parent.
                container.addView(adView)
                if (holder.loaded) {
                    container.visibility = android.view.View.VISIBLE
                } else {
                    container.visibility = android.view.View.GONE
                }
            }
            // Auto-refresh is stopped before the explicit load and restarted after it on every
            // ON_START, whether or not the view moved.
            adView.stopAutoRefresh()
            adView.loadAd()
            adView.startAutoRefresh()
        }

        if (event == Lifecycle.Event.ON_STOP) {
            // Acts only while the view is a direct child of this container.
            if (container.indexOfChild(adView) != -1) {
                container.removeView(adView)
                container.visibility = android.view.View.GONE
                adView.stopAutoRefresh()
            }
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            if (container.indexOfChild(adView) != -1) {
                container.removeView(adView)
                container.visibility = android.view.View.GONE
                adView.stopAutoRefresh()
            }
            lifecycle.removeObserver(this)
        }
    }
}
