/*
 * Row provider that returns view type 2 and the text notification layout, and binds each
 * NotificationModel into a TitleItemBinding.
 */
package app.ui.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import app.databinding.TitleItemBinding
import app.model.NotificationModel

class NotificationTextProvider : BaseChatAdapter<NotificationModel>() {
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.item_notification_text

    override fun convert(helper: BaseDataBindingHolder<*>, item: NotificationModel) {
        val item1 = item
        // The nullable cast skips binding when there is no binding, but throws if the binding is
        // of another class.
        val binding = helper.dataBinding as TitleItemBinding?
        binding?.setItem(item1)
    }
}
