/*
 * Adapter for a row of discover filters that tracks one selected row. The full bind sets the
 * filter and its selected flag. A change of selection redraws only the old and new rows, using a
 * "payload_select" partial bind that sets only the selected flag.
 */
package app.ui.adapter

import app.databinding.FilterBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.DiscoverTabFilter

/**
 * - 发现页筛选适配器
 **/
class DiscoverFilterAdapter : BaseQuickAdapter<DiscoverTabFilter, BaseDataBindingHolder<FilterBinding>>(R.layout.item_discover_second_tab) {

  /**
   * -1 means no row is selected; only setSelectedPosition changes it, so the redraw of the
   * affected rows stays in step with the stored value.
   */
  var selectedPosition: Int = -1
    private set

  override fun convert(holder: BaseDataBindingHolder<FilterBinding>, item: DiscoverTabFilter) {
    holder.dataBinding?.apply {
      setFilter(item)
      setSelected(holder.absoluteAdapterPosition == selectedPosition)
    }
  }

  /**
   * With no payloads this falls back to a full bind; "payload_select" updates only the selected
   * flag, and any other payload is ignored.
   */
  override fun convert(holder: BaseDataBindingHolder<FilterBinding>, item: DiscoverTabFilter, payloads: List<Any>) {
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
   * Notifies the new row and the previous row, skipping any index outside data, so -1 just clears
   * the old highlight without notifying a row for -1.
   */
  fun setSelectedPosition(position: Int) {
    val oldSelectedPosition = selectedPosition
    selectedPosition = position
    if (selectedPosition >= 0 && selectedPosition < data.size) {
      notifyItemChanged(selectedPosition, "payload_select")
    }
    if (oldSelectedPosition >= 0 && oldSelectedPosition < data.size) {
      notifyItemChanged(oldSelectedPosition, "payload_select")
    }
  }

}
