/*
 * Binds each InviteReward straight into the rule reward item layout through data binding, and adds
 * no further per-row logic of its own.
 */
package app.ui.adapter

import app.databinding.InviteRewardBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.InviteReward

class InviteRewardAdapter : BaseQuickAdapter<InviteReward, BaseDataBindingHolder<InviteRewardBinding>>(R.layout.invite_friends_rule_reward_item) {

    override fun convert(
        holder: BaseDataBindingHolder<InviteRewardBinding>,
        item: InviteReward
    ) {
        holder.dataBinding?.setInviteReward(item)
    }
}
