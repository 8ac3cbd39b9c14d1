/*
 * Loops the purchase animation with a pause: each time it ends, a runnable is posted on the
 * fragment's handler to replay it. Start and repeat events are ignored.
 */
package app.ui.fragment

import android.view.animation.Animation
import com.pelnoren.bkfire.club.app.ui.fragment.ShopFragment

class ShopAnimationListener(private val fragment: ShopFragment) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        // 3秒后再次播放动画
        fragment.handler.postDelayed(ShopDelayedRunnable(fragment), 3000)
    }

    /**
     * Holds the fragment until the delayed replay runs, then calls playPurchaseAnimation, which
     * restarts the cycle.
     */
    private class ShopDelayedRunnable(private val fragment: ShopFragment) : Runnable {
        override fun run() {
            fragment.playPurchaseAnimation()
        }
    }
}
