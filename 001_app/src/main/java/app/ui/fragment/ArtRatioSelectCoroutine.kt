/*
 * Moves the ratio list's selection to a given position, redrawing only the old and new items with
 * a selection payload, then posts a scroll to that item on the list.
 */
package app.ui.fragment

class ArtRatioSelectCoroutine(
    val owner: ArtRoomFragment,
) : suspend (Int) -> Unit {
    override suspend fun invoke(position: Int) {

        owner.mArtRatioAdapter.apply {

            if (position in data.indices) {
                val old = selectedPosition
                // A negative old position means no item was selected, so there is nothing to
                // redraw.
                if (old >= 0) {
                    notifyItemChanged(old, "payload_selected")
                }

                selectedPosition = position
                notifyItemChanged(position, "payload_selected")
            }

        }

        if (position >= 0 && position < owner.mArtRatioAdapter.data.size) {
            owner.binding.listTwo.post(ScrollRunnable(position, 1, owner))
        }

    }
}
