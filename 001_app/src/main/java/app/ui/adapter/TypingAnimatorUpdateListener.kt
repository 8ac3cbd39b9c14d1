/*
 * Each animation frame rewrites the title with the message's answer plus dots. The dot count comes
 * from a caller-owned IntRef, not from the animated value.
 */
package app.ui.adapter

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import app.databinding.SinkDetailBinding
import app.model.ChatMessageModel
import kotlin.jvm.internal.Ref.IntRef

// Shows the answer followed by as many dots as the current count
class TypingAnimatorUpdateListener(
    private val binding: SinkDetailBinding,
    private val item: ChatMessageModel,
    private val count: IntRef,
) : AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val v = count.element
        // Throws if chatRecord is null; a count of 3 turns "Hi" into "Hi...", and a count of 0 or
        // less adds no dots.
        val answer = item.chatRecord!!.answer
        val sb = StringBuilder()
        sb.append(answer)
        repeat(v) {
            sb.append(".")
        }
        binding.titleText.text = sb.toString()
    }
}
