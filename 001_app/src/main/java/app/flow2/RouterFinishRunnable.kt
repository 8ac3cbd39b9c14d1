/*
 * Runnable that finishes the router activity using its exit transition.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.RouterActivity

class RouterFinishRunnable(private val activity: RouterActivity) : Runnable {
    override fun run() {
        activity.finishAfterTransition()
    }
}
