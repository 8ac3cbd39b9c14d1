package app.flow2

import android.animation.Animator
import com.pelnoren.bkfire.club.app.ui.activity.MagicCreatingActivity
import com.pelnoren.bkfire.club.app.ui.activity.MagicDetailsActivity

class MagicCreatingAnimatorListener(private val activity: MagicCreatingActivity) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * Opens details with detailParams, then finishes so this screen is not left behind it.
     */
    override fun onAnimationEnd(animation: Animator) {
        MagicDetailsActivity.start(activity, activity.detailParams)
        activity.finish()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
