/*
 * When the animation ends, opens the result details screen for the activity's artwork and then
 * finishes the creating activity; the other three callbacks do nothing.
 */
package app.flow2

import android.animation.Animator
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkCreatingActivity
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity

internal class ArtworkCreatingAnimListener(
    private val activity: ArtworkCreatingActivity,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        ArtworkResultDetailsActivity.Launcher.start(
            activity,
            activity.artworkId,
            false,
            activity.artworkId != 0L,
            "new",
        )
        activity.finish()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
