/*
 * Shows style filters in a quick-adapter list whose diffing is keyed on the style id. Selection
 * changes travel as a "payload_select" payload, so only the selected flag is rebound instead of
 * the whole row. The diff callback produces that payload, and the payload-aware convert consumes
 * it.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.model.WorkStyleFilterVO
import app.databinding.StateItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R

class FilterAdapter : BaseQuickAdapter<WorkStyleFilterVO, BaseDataBindingHolder<StateItemBinding>>(R.layout.item_search_style_filter) {
    init {
        this.setDiffCallback(object : DiffUtil.ItemCallback<WorkStyleFilterVO>() {
            override fun areItemsTheSame(
                oldItem: WorkStyleFilterVO,
                newItem: WorkStyleFilterVO
            ): Boolean {
                // Two filters count as the same row when their artImageStyle ids match, regardless
                // of any other field.
                return oldItem.artImageStyle.id == newItem.artImageStyle.id
            }

            override fun areContentsTheSame(
                oldItem: WorkStyleFilterVO,
                newItem: WorkStyleFilterVO
            ): Boolean {
                // Only the selected flag is compared, so changes to any other field of a filter
                // never trigger a rebind through diffing.
                return oldItem.selected == newItem.selected
            }

            override fun getChangePayload(
                oldItem: WorkStyleFilterVO,
                newItem: WorkStyleFilterVO
            ): Any? {
                return when {
                    // Example: a filter going from unselected to selected yields "payload_select",
                    // which the three-argument convert below turns into a single setSelected call.
                    oldItem.selected != newItem.selected -> {
                        "payload_select"
                    }

                    else -> {
                        super.getChangePayload(oldItem, newItem)
                    }
                }
            }

        })
    }

    override fun convert(
        holder: BaseDataBindingHolder<StateItemBinding>,
        item: WorkStyleFilterVO
    ) {
        holder.dataBinding?.run {
            this.setItem(item)
            this.setSelected(item.selected)
        }
    }

    override fun convert(
        holder: BaseDataBindingHolder<StateItemBinding>,
        item: WorkStyleFilterVO,
        payloads: List<Any>
    ) {
        // An empty payload list means a full bind was requested and is handed back to the base
        // class.
        payloads.run {
            if (this.isEmpty()) {
                super.convert(holder, item, payloads)
            } else {
                for (payload in payloads) {
                    when (payload) {
                        "payload_select" -> {
                            holder.dataBinding?.setSelected(item.selected)
                        }
                        else -> {
                            // Any payload other than "payload_select" is handed to the base
                            // implementation, once per such payload.
                            super.convert(holder, item, payloads)
                        }
                    }
                }
            }
        }

    }
}
