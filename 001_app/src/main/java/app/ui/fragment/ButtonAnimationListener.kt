/*
 * Disables the badge image while an animation plays and re-enables it at the end, so it cannot be
 * tapped mid-animation; repeats change nothing.
 */
package app.ui.fragment

import android.view.animation.Animation

internal class ButtonAnimationListener(private val fragment: ChatRoomFragment) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) {
        fragment.binding.badgeImage.isEnabled = true
    }

    override fun onAnimationStart(animation: Animation?) {
        fragment.binding.badgeImage.isEnabled = false
    }

}
