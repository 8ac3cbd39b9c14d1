/*
 * Single-choice list of report reasons, where the checked row is the one whose adapter position
 * equals selectedPosition. After changing selectedPosition, notifying the old and new rows with
 * the "select" payload refreshes only their check state.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.databinding.CheckableImageBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R

class ReportReasonAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<CheckableImageBinding>>(R.layout.item_art_report_reason) {
    /**
     * -1 means no reason is selected, and no row's position can equal it.
     */
    var selectedPosition = -1
    
    init {
        setDiffCallback(ReportReasonDiffCallback())
    }
    
    override fun convert(holder: BaseDataBindingHolder<CheckableImageBinding>, item: String) {
        val binding = holder.dataBinding ?: return
        binding.setText(item)
        // Selection is stored by position, not by text, so reordering the list moves the check
        // mark to another reason.
        binding.setChecked(holder.absoluteAdapterPosition == selectedPosition)
    }
    
    override fun convert(holder: BaseDataBindingHolder<CheckableImageBinding>, item: String, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            payloads.forEach { payload ->
                when(payload) {
                    "select" -> {
                        val binding = holder.dataBinding ?: return
                        binding.setChecked(holder.absoluteAdapterPosition == selectedPosition)
                    }
                }
            }
        } else {
            super.convert(holder, item, payloads)
        }
    }
    
    class ReportReasonDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            // Items are identified by their text, so two identical reason strings are treated as
            // the same item.
            return oldItem == newItem
        }
        
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
}
