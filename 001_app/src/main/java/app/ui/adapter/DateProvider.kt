/*
 * Binds a date row for one of two lists. The constructor's type picks the layout, the binding
 * class and the view type: 0 for chat messages, anything else for notification items.
 */
package app.ui.adapter

import app.databinding.LabelBinding
import app.databinding.TextItemBinding
import app.model.ChatMessageModel
import app.model.NotificationModel
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R

// Type 0 shows chat message dates, any other type shows common item dates
class DateProvider<T>(val type: Int) : BaseChatAdapter<T>() {


    override val layoutId: Int
        get() = when (type) {
            0 -> R.layout.item_chat_message_date
            else -> R.layout.item_common_date
        }

    override fun convert(holder: BaseDataBindingHolder<*>, item: T) {
        when (type) {
            0 -> {
                // Items must match the type: a type-0 provider given anything but
                // ChatMessageModel, or another type given anything but NotificationModel, fails
                // with ClassCastException.
                val chatMessage = item as ChatMessageModel
                val dataBinding = holder.dataBinding as LabelBinding?
                dataBinding?.label = chatMessage
            }

            else -> {
                val notificationModel = item as NotificationModel
                val dataBinding = holder.dataBinding as TextItemBinding?
                dataBinding?.setItem(notificationModel)
            }
        }
    }

    override val itemViewType: Int
        get() = when (type) {
            0 -> 1
            else -> 1000
        }
}
