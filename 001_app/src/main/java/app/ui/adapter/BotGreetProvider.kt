/*
 * Binds the bot greeting row of a chat list: the current user, the bot detail held in sinkDetail,
 * and the message's question. The question is either set at once or typed out by an animator. A
 * full bind plays the animation once when isSelected is set, and payload binds can refresh just
 * the user or the detail, or replay the animation. The running animator lives in the question
 * view's tag so later binds can cancel it. Suggestion taps reach suggestionClickListener through a
 * one-second throttle.
 */
package app.ui.adapter

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import app.databinding.ChatBotSinkDetailBinding
import app.model.ChatMessageModel
import app.storage.UserSession
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ChatBotSinkDetailBean

class BotGreetProvider : BaseChatAdapter<ChatMessageModel>() {
    var sinkDetail: ChatBotSinkDetailBean? = null
    var suggestionClickListener: ((View) -> Unit)? = null

    private val clickThrottle = ClickThrottle()

    // Remembers the last suggestion click so clicks within one second are ignored
    private class ClickThrottle {
        // The first click always passes, since it is compared against 0. Every click updates this
        // value, accepted or not, so with clicks at 5000, 5600 and 6400 ms only the first is
        // passed on.
        var lastClickTime: Long = 0L
    }

    init {
        addChildClickViewIds(R.id.btn_suggestion)
    }


    override val layoutId: Int
        get() = R.layout.item_chat_message_bot_greet

    companion object {
        // Reveals the question text character by character, 30 ms per character
        private fun startTypingAnimation(
            holder: BaseDataBindingHolder<*>,
            chatMessage: ChatMessageModel
        ) {
            // The animator is looked up on the view, not the message, because a recycled holder
            // may still be animating another message's question.
            val dataBinding = holder.dataBinding as ChatBotSinkDetailBinding?
            val oldAnim = dataBinding?.nameText?.getTag(R.id.key_view_tag) as ValueAnimator?
            if (oldAnim != null && oldAnim.isRunning) {
                oldAnim.cancel()
            }

            val text = chatMessage.chatRecord?.question ?: ("")
            val count = text.length
            val animator = ValueAnimator.ofInt(0, count)
            // Example: a 20-character question runs values 0 to 20 over 600 ms, while an empty one
            // gets zero duration and ends at once.
            animator.duration = count * 30L
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener(TypingOrElevationUpdateListener(0, text, holder))
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // The Android animator also calls this after cancel, so a cancelled animation
                // still writes its full question.
                override fun onAnimationEnd(animation: Animator) {
                    val dataBinding2 = holder.dataBinding as ChatBotSinkDetailBinding?
                    dataBinding2?.nameText?.text = text
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            dataBinding?.nameText?.setTag(R.id.key_view_tag, animator)
            animator.start()
        }
    }

    override fun convert(holder: BaseDataBindingHolder<*>, item: ChatMessageModel) {
        val chatMessage = item
        val dataBinding = holder.dataBinding as ChatBotSinkDetailBinding?
        if (dataBinding != null) {
            dataBinding.setUser(UserSession.instance.userInfo)
            dataBinding.setDetail(sinkDetail)
            dataBinding.setHandler(chatMessage)
            // Clearing the flag first makes it a one-shot trigger, so later rebinds, such as after
            // scrolling, show the full text instead of replaying the animation.
            if (chatMessage.isSelected) {
                chatMessage.isSelected = false
                startTypingAnimation(holder, chatMessage)
            } else {
                (dataBinding.nameText.getTag(R.id.key_view_tag) as ValueAnimator?)?.cancel()
                dataBinding.nameText.text = chatMessage.chatRecord?.question
            }
        }

    }

    override fun convert(
        holder: BaseDataBindingHolder<*>,
        item: ChatMessageModel,
        payloads: List<Any>
    ) {
        val chatMessage = item
        // Each payload updates only its part of the row, and unknown payloads are skipped.
        if (payloads.isEmpty()) {
            super.convert(holder, chatMessage, payloads)
        } else {
            for (payload in payloads) {
                if (payload == "update_user_info") {
                    val dataBinding = holder.dataBinding as ChatBotSinkDetailBinding?
                    if (dataBinding != null) {
                        dataBinding.setUser(UserSession.instance.userInfo)
                    }
                } else if (payload == "update_bot_photo") {
                    val dataBinding = holder.dataBinding as ChatBotSinkDetailBinding?
                    if (dataBinding != null) {
                        dataBinding.setDetail(sinkDetail)
                    }
                } else if (payload == "payload_run_greet_anim") {
                    // Replays the animation regardless of isSelected and leaves the flag
                    // unchanged.
                    startTypingAnimation(holder, chatMessage)
                }
            }
        }
    }

    override val itemViewType: Int
        get() = 2

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ChatMessageModel,
        position: Int,
    ) {
        val chatMessage = data
        super.onChildClick(helper, view, chatMessage, position)
        if (view.id == R.id.btn_suggestion) {
            if (System.currentTimeMillis() - clickThrottle.lastClickTime > 1000) {
                this.suggestionClickListener?.invoke(view)
            }
            clickThrottle.lastClickTime = System.currentTimeMillis()

        }
    }
}
