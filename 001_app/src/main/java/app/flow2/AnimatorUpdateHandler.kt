/*
 * Turns each animator frame into a UI change chosen by type: type 0 dispatches the Int value as
 * generate progress through the activity view model's intent bus, and any other type scales the
 * delegate's end icon.
 */
package app.flow2

import android.animation.ValueAnimator
import app.ui.model.MagicDetailUiAction
import com.pelnoren.bkfire.club.app.ui.activity.MagicDetailsActivity

/**
 * type 0 needs a MagicDetailsActivity target and an Int animator; any other type casts target to
 * ClearTextEndIconDelegate and needs Float values.
 */
class AnimatorUpdateHandler(private val target: Any, private val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val activity = target as MagicDetailsActivity
                activity.viewModel.intentBus.dispatcher.dispatch(MagicDetailUiAction.UpdateGenerateProgressUiIntent(animation.animatedValue as Int))
            }
            else -> {
                val holder = target as com.google.android.material.textfield.ClearTextEndIconDelegate
                val scale = animation.animatedValue as Float
                val itemView = holder.endIconView
                // Both axes take the same value, so the icon scales evenly.
                itemView.scaleX = scale
                itemView.scaleY = scale
            }
        }
    }
}
