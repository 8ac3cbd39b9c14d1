/*
 * Moves the adapter's selection to the given position, but only when selectable is set. The new
 * and the previous index are both redrawn with a "payload_select" payload. An index outside the
 * data range is skipped, so no notify call is made for it.
 */
package christmas.observer

import com.pelnoren.bkfire.club.christmas.ui.activity.ChristmasUploadWorksActivity

class ChristmasUploadWorksPageObserver(private val activity: ChristmasUploadWorksActivity) {

    suspend operator fun invoke(page: Int) {
        activity.mWorksAdapter.apply {
            if (selectable) {
                val beforeIndex = selectedIndex
                selectedIndex = page

                if (selectedIndex in 0 until data.size) {
                    notifyItemChanged(selectedIndex, "payload_select")
                }

                if (beforeIndex in 0 until data.size) {
                    notifyItemChanged(beforeIndex, "payload_select")
                }
            }
        }
    }

}
