/*
 * Drives a percentage label and a growing bar from an Int ValueAnimator whose value is taken as 0
 * to 100.
 */
package app.flow2

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.pelnoren.bkfire.club.app.ui.activity.MagicCreatingActivity

class ProgressAnimationListener3(private val activity: MagicCreatingActivity, private val maxWidth: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Int
        activity.binding.titleText.text = "$progress%"
        // Multiplying by 1f avoids integer division: progress 40 with maxWidth 500 gives 0.4 times
        // 500, so 200 px.
        val value = (progress * 1f / 100 * maxWidth).toInt()
        val layoutParams: ViewGroup.LayoutParams = activity.binding.progressBar.layoutParams
        layoutParams.width = value
        // Reassigning layoutParams requests a new layout so the width change takes effect.
        activity.binding.progressBar.layoutParams = layoutParams
    }
}
