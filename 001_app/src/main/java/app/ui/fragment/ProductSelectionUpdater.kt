/*
 * Moves the product list's selection to a new position and redraws only the new and previous rows.
 */
package app.ui.fragment

class ProductSelectionUpdater(
    private val fragment: BranchShopFragment
) {
    suspend operator fun invoke(position: Int) {
        val adapter = fragment.mProductListAdapter
        // Positions outside the data, such as -1 or the size, are ignored.
        if (position < 0 || position >= adapter.data.size) {
            return
        }

        val previous = adapter.selectedPosition
        adapter.selectedPosition = position
        // Adapter rows include headers, so with one header, position 2 is row 3.
        adapter.notifyItemChanged(adapter.headerLayoutCount + position, "payload_selected")

        // A previous value of -1 means nothing was selected, so only the new row is redrawn.
        if (previous >= 0 && previous < adapter.data.size) {
            adapter.notifyItemChanged(adapter.headerLayoutCount + previous, "payload_selected")
        }
    }
}
