/*
 * Moves the banner adapter's selection to selectedIndex and redraws both the new row and the
 * previous row with the payload_select payload.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.ui.fragment.MagicStyleChangeFragment

class SelectionUpdateCoroutine(private val fragment: MagicStyleChangeFragment) {

    suspend fun update(selectedIndex: Int) {
        val adapter = fragment.mBannerAdapter
        val previous = adapter.lastPosition
        adapter.lastPosition = selectedIndex
        val itemCount = adapter.itemCount
        val lastPosition = adapter.lastPosition
        // Indices outside 0 until itemCount are stored but not redrawn; with previous 2,
        // selectedIndex 5 and four items, only row 2 updates.
        if (lastPosition in 0..<itemCount) {
            adapter.notifyItemChanged(lastPosition, "payload_select")
        }
        if (previous in 0..<adapter.itemCount) {
            adapter.notifyItemChanged(previous, "payload_select")
        }
    }
}
