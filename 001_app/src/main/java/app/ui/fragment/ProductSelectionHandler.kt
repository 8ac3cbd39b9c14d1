/*
 * Moves the shop product list's selection to a new index and redraws only the old and new rows.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.ui.fragment.ShopFragment

class ProductSelectionHandler(private val fragment: ShopFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val adapter = fragment.mProductListAdapter
        // Any index outside the data, including negatives, is ignored.
        if (index >= 0 && index < adapter.data.size) {
            val current = adapter.selectedPosition

            adapter.selectedPosition = index
            // Adapter rows are shifted by the header count; for example, index 2 with one header
            // refreshes row 3.
            adapter.notifyItemChanged(index + adapter.headerLayoutCount, "payload_selected")
            if (current >= 0 && current < adapter.data.size) {
                adapter.notifyItemChanged(current + adapter.headerLayoutCount, "payload_selected")
            }
        }
    }
}
