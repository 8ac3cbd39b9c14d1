/*
 * Adapter for the discover tab strip with one selected tab. List updates are diffed by tab name,
 * and the selected flag is refreshed either by a full bind or by a "payload_select" partial bind.
 * Because the field is public, a caller must notify the affected rows itself.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.databinding.TabBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.DiscoverTab

/**
 * - 发现页 Tab 适配器
 **/
class DiscoverTabAdapter : BaseQuickAdapter<DiscoverTab, BaseDataBindingHolder<TabBinding>>(R.layout.item_discover_tab) {

  /**
   * Assigning this triggers no redraw by itself; the caller must notify the old and new rows, for
   * example with "payload_select".
   */
  var selectedPosition: Int = -1

  init {
    setDiffCallback(DiscoverTabDiffCallback())
  }

  override fun convert(holder: BaseDataBindingHolder<TabBinding>, item: DiscoverTab) {
    holder.dataBinding?.apply {
      setTab(item)
      setSelected(holder.absoluteAdapterPosition == selectedPosition)
    }
  }

  /**
   * An empty payload list means a full bind; otherwise only "payload_select" is acted on, and it
   * only recomputes the selected flag.
   */
  override fun convert(holder: BaseDataBindingHolder<TabBinding>, item: DiscoverTab, payloads: List<Any>) {
    if (payloads.isEmpty()) {
      super.convert(holder, item, payloads)
    } else {
      for (payload in payloads) {
        if (payload == "payload_select") {
          holder.dataBinding?.apply {
            setSelected(holder.absoluteAdapterPosition == selectedPosition)
          }
        }
      }
    }
  }

  /**
   * Tabs are matched and compared only by name, so two tabs with the same name but other differing
   * fields count as unchanged and are not redrawn.
   */
  class DiscoverTabDiffCallback : DiffUtil.ItemCallback<DiscoverTab>() {

    override fun areItemsTheSame(oldItem: DiscoverTab, newItem: DiscoverTab): Boolean {
      return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(oldItem: DiscoverTab, newItem: DiscoverTab): Boolean {
      return oldItem.name == newItem.name
    }

  }

}
