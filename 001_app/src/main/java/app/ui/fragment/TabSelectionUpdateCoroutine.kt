/*
 * Moves the tab selection to itPosition. It stores the position in the tab adapter, redraws the
 * new and previous tabs with the payload_select payload when they fall within the data, then
 * switches the pager without animation.
 */
package app.ui.fragment

import app.databinding.HomeBinding

internal class TabSelectionUpdateCoroutine(
    private val itPosition: Int,
    private val fragment: DiscoverFragment
) {
    suspend operator fun invoke() {
        fragment.mTabAdapter.apply {
            val oldPosition = selectedPosition
            selectedPosition = itPosition
            // 刷新新的选中项
            if (selectedPosition >= 0 && selectedPosition < data.size) {
                notifyItemChanged(selectedPosition, "payload_select")
            }

            // 刷新之前选中项
            if (oldPosition >= 0 && oldPosition < data.size) {
                notifyItemChanged(oldPosition, "payload_select")
            }
        }

        fragment.binding.pager.setCurrentItem(itPosition, false)
    }
}
