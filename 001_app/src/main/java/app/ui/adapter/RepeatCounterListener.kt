/*
 * Advances a shared counter each time an animator repeats, wrapping from 6 back to 1 so it cycles
 * 1 through 6; the other animator events do nothing.
 */
package app.ui.adapter

import android.animation.Animator
import kotlin.jvm.internal.Ref

class RepeatCounterListener(val counter: Ref.IntRef) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) { }
    override fun onAnimationEnd(animation: Animator) { }
    override fun onAnimationCancel(animation: Animator) { }
    override fun onAnimationRepeat(animation: Animator) {
        counter.element++
        if (counter.element > 6) counter.element = 1
    }
}
