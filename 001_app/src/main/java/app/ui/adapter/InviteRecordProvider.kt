/*
 * Provider for every invite record row except the last, binding the InviteRecord into
 * item_invite_record through InviteRecordBinding. Its view type 1 is what
 * InviteRecordMultiAdapter.getItemType returns for positions before the last.
 */
package app.ui.adapter

import app.databinding.InviteRecordBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.InviteRecord

class InviteRecordProvider : BaseChatAdapter<Any>() {

    override fun convert(holder: BaseDataBindingHolder<*>, item: Any) {
        (item as InviteRecord).let { item ->
            holder.dataBinding?.let {
                val binding: InviteRecordBinding = (it as InviteRecordBinding)
                binding.setInviteRecord(item)
            }
        }
    }

    /**
     * Must stay equal to the type that getItemType returns for rows before the last.
     */
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.item_invite_record

}
