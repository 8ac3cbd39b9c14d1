package app.ui.adapter

import app.databinding.ImageBinding
import app.model.SinkListItemModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import androidx.databinding.ViewDataBinding
import com.pelnoren.bkfire.club.R

/**
 * Binds sink list items into an ImageBinding and keeps a single selection, which
 * SinkItemClickListener updates on each row click and reports through onItemSelectedListener.
 */
class ChatBotSinkAdapter : BaseQuickAdapter<SinkListItemModel, BaseDataBindingHolder<ViewDataBinding>>(
    R.layout.item_chat_bot_sink
) {
    /**
     * The currently selected item. It stays null until the first click, when SinkItemClickListener
     * first looks for an item whose loadState is already true.
     */
    var selectedItem: SinkListItemModel? = null
    /**
     * Called with the newly selected item after each row click.
     */
    var onItemSelectedListener: ((SinkListItemModel) -> Unit)? = null

    init {
        setOnItemClickListener(SinkItemClickListener(this))
    }

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: SinkListItemModel) {
        (holder as BaseDataBindingHolder<*>).dataBinding?.let { b ->
            b as ImageBinding
            b.setImageData(item)
        }
    }
}
