/*
 * Row provider that returns view type 3 and the graphic notification layout, and binds each
 * NotificationModel into an ItemBinding.
 */
package app.ui.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import app.databinding.ItemBinding
import app.model.NotificationModel

class NotificationGraphicProvider : BaseChatAdapter<NotificationModel>() {
    override val itemViewType: Int
        get() = 3
    override val layoutId: Int
        get() = R.layout.item_notification_graphic

    override fun convert(helper: BaseDataBindingHolder<*>, item: NotificationModel) {
        val item1 = item
        // The nullable cast skips binding when there is no binding, but throws if the binding is
        // of another class.
        val binding = helper.dataBinding as ItemBinding?
        binding?.setItemData(item1)
    }
}
