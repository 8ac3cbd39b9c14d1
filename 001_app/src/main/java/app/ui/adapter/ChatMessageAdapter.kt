/*
 * Binds chat messages to rows with view type 3. A full bind sets the message, the signed-in user
 * and botInfo. It then starts an endless 500 ms typing animator when a successful record has an
 * answer, or a looping loading PAG while that answer is blank. Each bind first cancels the
 * animators held by both the holder and the message, so a recycled row never runs two. Payload
 * binds refresh only user or bot data, and copy taps reach copyClickListener through a one-second
 * debouncer.
 */
package app.ui.adapter

import android.animation.ValueAnimator
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.database.entity.ChatRecord
import app.databinding.SinkDetailBinding
import com.pelnoren.bkfire.club.app.entity.ChatBotSinkDetailBean
import app.model.ChatMessageModel
import app.storage.UserSession
import kotlin.jvm.internal.Ref
import logging.Logger
import org.libpag.PAGFile
import java.util.WeakHashMap

class ChatMessageAdapter : BaseChatAdapter<ChatMessageModel>() {
    init {
        addChildClickViewIds(R.id.tv_copy)
    }

    /**
     * Every row shares this one debouncer, so a copy tap on any message suppresses copy taps on
     * all messages for the next second.
     */
    val clickDebouncer = ClickDebouncer()

    // animator currently driving each row, so a reused row stops the previous message's animator
    private val rowAnimators = WeakHashMap<BaseDataBindingHolder<*>, ValueAnimator>()

    //sink info
    var botInfo: ChatBotSinkDetailBean? = null
    var copyClickListener: ((View, ChatMessageModel) -> Unit)? = null
    
    override val itemViewType: Int
        get() = 3

    override val layoutId: Int
        get() = R.layout.item_chat_message

    override fun convert(holder: BaseDataBindingHolder<*>, item: ChatMessageModel) {
        val msg = item
        // Cancel whatever the recycled holder was animating for its previous message before
        // binding this one.
        rowAnimators.remove(holder)?.cancel()
        try {
            // The same message may still own an animator started from another row; cancelling it
            // keeps at most one animator per message.
            msg.animator?.let { animator ->
                animator.cancel()
                msg.animator = null
            }
        } catch (e: Exception) {
            Logger.loge(e, "")
            e.printStackTrace()
        }
        //binding
        val binding = holder.dataBinding as SinkDetailBinding?

        binding?.run {
            setViewModel(msg)
            setUserInfo(UserSession.getUserInfo())
            setSinkDetail(botInfo)
            pagView.stop()
            val record: ChatRecord? = msg.chatRecord
            // Any other status, or no record at all, leaves the row with no animation once the PAG
            // is stopped.
            if (record != null && record.status == 1) { // success
                val answer = record.answer
                // answer present: run the typing animation, otherwise show the loading pag
                if (!answer.isNullOrBlank()) {
                    val animator = ValueAnimator.ofInt(0, 1).apply {
                        // The counter starts at 1, and RepeatCounterListener steps it on each
                        // repeat through 1 to 6, so one full cycle takes 6 × 500 ms = 3 s.
                        val counter = Ref.IntRef().also { it.element = 1 }
                        duration = 500
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.RESTART
                        addUpdateListener(TypingAnimatorUpdateListener(this@run, msg, counter))
                        addListener(RepeatCounterListener(counter))
                    }
                    msg.animator = animator
                    rowAnimators[holder] = animator
                    animator.start()
                } else if (!pagView.isPlaying) {
                    pagView.setComposition(
                        PAGFile.Load(
                            pagView.context.assets,
                            "pag/chat_message_loading_1.pag"
                        )
                    )
                    // A repeat count of 0 makes PAGView loop until it is stopped.
                    pagView.setRepeatCount(0)
                    pagView.play()
                }
            }
        }
    }


    override fun convert(holder: BaseDataBindingHolder<*>, item: ChatMessageModel, payloads: List<Any>) {
        val msg = item
        // The payloads update_user_info and update_bot_photo rebind only that field, unknown
        // payloads are ignored, and a missing binding skips the entry.
        if(payloads.isEmpty()){
            super.convert(holder, msg, payloads)
        }else {
            for (j in payloads) {
                if (j == "update_user_info") {
                    val binding = holder.dataBinding as SinkDetailBinding? ?: continue
                    binding.setUserInfo(UserSession.getUserInfo())
                } else if (j == "update_bot_photo") {
                    val binding = holder.dataBinding as SinkDetailBinding? ?: continue
                    binding.setSinkDetail(botInfo)
                }
            }
        }
    }

    class ClickDebouncer {
        private var lastClickTime: Long = 0

        fun debounce(runnable: () -> Unit) {
            // The time is recorded on every call, even suppressed ones, so taps at 0, 800 and 1600
            // ms run only the first, since each gap is under 1000 ms.
            if (System.currentTimeMillis() - lastClickTime > 1000) {
                runnable()
            }
            lastClickTime = System.currentTimeMillis()
        }
    }
    override fun onChildClick(holder: BaseViewHolder, view: View, data: ChatMessageModel, position: Int) {
        super.onChildClick(holder, view, data, position)
        when (view.id) {
            R.id.tv_copy -> {
                clickDebouncer.debounce {
                    copyClickListener?.invoke(view, data)
                }
            }
        }
    }

}
