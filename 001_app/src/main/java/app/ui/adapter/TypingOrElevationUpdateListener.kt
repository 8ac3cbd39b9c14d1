/*
 * Serves as an animator update listener with two modes chosen by type. Type 0 is a typewriter
 * effect: the Int animated value is used as a prefix length of the String in animView, and that
 * prefix is shown in the holder's nameText. Any other type applies the Float animated value as the
 * elevation of the MaterialShapeDrawable passed as animEnd.
 */
package app.ui.adapter

import android.animation.ValueAnimator
import app.databinding.ChatBotSinkDetailBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.shape.MaterialShapeDrawable

internal class TypingOrElevationUpdateListener(
    val type: Int,
    val animView: Any,
    val animEnd: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(p0: ValueAnimator) {
        when (type) {
            // For "Hello" and an animated value of 3, the shown text is "Hel". The value must stay
            // between 0 and the string length, or subSequence throws.
            0 -> {
                (animView as String).subSequence(
                    0,
                    p0.animatedValue as Int,
                ).let {
                    (animEnd as BaseDataBindingHolder<ChatBotSinkDetailBinding>).dataBinding?.nameText?.text =
                        it
                }
            }

            else -> {
                // Lift animation of an AppBarLayout: its background drawable follows the animated
                // elevation.
                (animView as AppBarLayout).let {
                    (animEnd as MaterialShapeDrawable)
                        .setElevation(
                            p0.animatedValue as Float
                        )
                }
            }
        }
    }
}
