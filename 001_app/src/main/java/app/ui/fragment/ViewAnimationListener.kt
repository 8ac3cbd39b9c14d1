/*
 * Disables the avatar container while an animation plays and re-enables it at the end, so it
 * cannot be tapped mid-animation.
 */
package app.ui.fragment

import android.view.animation.Animation

internal class ViewAnimationListener(private val fragment: ChatRoomFragment) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) {
        fragment.binding.avatarContainer.isEnabled = true
    }

    override fun onAnimationStart(animation: Animation?) {
        fragment.binding.avatarContainer.isEnabled = false
    }
}
