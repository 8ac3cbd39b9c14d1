/*
 * Lists prompt tag categories and binds each row with its model, a selected flag, and the count
 * from countSelectedFlows passed to setPosition. The selected row is matched by raw adapter
 * position, and -1 means none is selected. Two payloads give partial updates: "payload_select"
 * refreshes only the selected flag and "payload_upload_number" only the count. Other payloads are
 * ignored, and an empty payload list gives a full bind.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import androidx.databinding.ViewDataBinding
import com.pelnoren.bkfire.club.R
import app.databinding.PromptTagBinding3
import com.pelnoren.bkfire.club.app.model.PromptTagClassifyModel

class PromptTagClassifyAdapter : BaseQuickAdapter<PromptTagClassifyModel, BaseDataBindingHolder<ViewDataBinding>>(R.layout.item_prompt_tag_classify) {
    /**
     * Assigning this does not notify any row, so affected rows must be notified, for instance with
     * "payload_select", before the change shows.
     */
    var selectedPosition = -1

    init {
        setDiffCallback(PromptTagClassifyDiffCallback())
    }

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: PromptTagClassifyModel) {
        val dataBindingHolder = holder

        (dataBindingHolder.dataBinding as PromptTagBinding3?)?.let {
            it.setModel(item)
            it.setPosition(item.countSelectedFlows())
            val position = dataBindingHolder.absoluteAdapterPosition
            it.setSelected(position == selectedPosition)
        }
    }

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: PromptTagClassifyModel, payloads: List<Any>) {
        val dataBindingHolder = holder
        if (payloads.isEmpty()) {
            super.convert(dataBindingHolder, item, payloads)
            return
        }

        payloads.forEach {
            when (it) {
                "payload_select" -> {
                    (dataBindingHolder.dataBinding as PromptTagBinding3?)?.let { binding ->
                        val position = dataBindingHolder.absoluteAdapterPosition
                        binding.setSelected(position == selectedPosition)
                    }
                }
                "payload_upload_number" -> {
                    (dataBindingHolder.dataBinding as PromptTagBinding3?)?.let { binding ->
                        binding.setPosition(item.countSelectedFlows())
                    }
                }
                else ->{}
            }
        }
    }

    /**
     * Categories match by name, and a matched row counts as changed only when its selected flow
     * count differs, so other edits to a category do not rebind it during a diff.
     */
    class PromptTagClassifyDiffCallback : DiffUtil.ItemCallback<PromptTagClassifyModel>() {
        override fun areItemsTheSame(oldItem: PromptTagClassifyModel, newItem: PromptTagClassifyModel): Boolean {
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: PromptTagClassifyModel, newItem: PromptTagClassifyModel): Boolean {
            return oldItem.countSelectedFlows() == newItem.countSelectedFlows()
        }
    }
}
