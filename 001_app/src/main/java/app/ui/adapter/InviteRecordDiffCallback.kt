/*
 * Diffs invite record rows held as Any by casting both items to InviteRecord, so any other type
 * throws ClassCastException. Rows match by id and count as unchanged when charge and rewardCoin
 * are both equal.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.pelnoren.bkfire.club.app.entity.InviteRecord

class InviteRecordDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as InviteRecord
        newItem as InviteRecord
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as InviteRecord
        newItem as InviteRecord
        return oldItem.charge == newItem.charge && oldItem.rewardCoin == newItem.rewardCoin
    }
}
