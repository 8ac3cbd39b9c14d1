/*
 * Lists transactions with load-more paging, giving the row flagged isLast its own background
 * drawable and every other row a solid colour. The diff callback turns a flip of isLast into the
 * payload change_last_data, and the payload bind answers it by repainting only the background.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import app.databinding.ProfileCardBinding
import app.model.TransactionModel

class TransactionAdapter : BaseQuickAdapter<TransactionModel, BaseDataBindingHolder<ProfileCardBinding>>(R.layout.item_transaction_list), LoadMoreModule {
    init {
        setDiffCallback(object : DiffUtil.ItemCallback<TransactionModel>() {
            override fun areItemsTheSame(oldItem: TransactionModel, newItem: TransactionModel): Boolean {
                return oldItem.id == newItem.id
            }
            override fun areContentsTheSame(oldItem: TransactionModel, newItem: TransactionModel): Boolean {
                // Content counts as unchanged only while both id and isLast match; no other field
                // is compared.
                return oldItem.id == newItem.id && oldItem.isLast == newItem.isLast
            }
            override fun getChangePayload(oldItem: TransactionModel, newItem: TransactionModel): Any? {
                // 返回变化的数据标识
                return if (oldItem.isLast != newItem.isLast) { "change_last_data" } else { super.getChangePayload(oldItem, newItem) }
            }
        })
    }

    override fun convert(holder: BaseDataBindingHolder<ProfileCardBinding>, item: TransactionModel) {
        //binding
        val binding: ProfileCardBinding? = holder.dataBinding
        binding?.setHandler(item)

        if(item.isLast){
            binding?.root?.setBackgroundResource(R.drawable.bg_transcation_last_item)
        } else {
            binding?.root?.setBackgroundColor(context.getColor(R.color.color_383845))
        }

    }

    override fun convert(holder: BaseDataBindingHolder<ProfileCardBinding>, item: TransactionModel, payloads: List<Any>) {
        // Each payload is handled on its own: change_last_data repaints the background from
        // item.isLast, and any other payload is passed to super.
        if(payloads.isEmpty()){
            super.convert(holder, item, payloads)
        }else {
            for (j in payloads) {
                if(j == "change_last_data") {
                    if (item.isLast) {
                        val binding: ProfileCardBinding? = holder.dataBinding
                        binding?.root?.setBackgroundResource(R.drawable.bg_transcation_last_item)
                    } else {
                        val binding: ProfileCardBinding? = holder.dataBinding
                        binding?.root?.setBackgroundColor(context.getColor(R.color.color_383845))
                    }
                } else {
                    super.convert(holder, item, payloads)
                }
            }
        }
    }
}
