/*
 * Provider for the final row of InviteRecordMultiAdapter. Its view type 2 matches what getItemType
 * returns for the last position, and it binds the InviteRecord into the item_invite_record_last
 * layout through InviteRecordItemBinding.
 */
package app.ui.adapter

import app.databinding.InviteRecordItemBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.InviteRecord

class InviteRecordLastProvider : BaseChatAdapter<Any>() {
    override fun convert(holder: BaseDataBindingHolder<*>, item: Any) {
        // This cast throws if the list holds anything other than an InviteRecord.
        item as InviteRecord
        (holder).let { holder ->
            holder.dataBinding?.let {
                val binding: InviteRecordItemBinding = it as InviteRecordItemBinding
                binding.setRecord(item)
            }
        }
    }

    /**
     * Must stay equal to the type that getItemType returns for the last position.
     */
    override val itemViewType: Int
        get() = 2
    override val layoutId: Int
        get() = R.layout.item_invite_record_last

}
