/*
 * Moves the character list selection to a new position. It refreshes the old and new rows with a
 * select payload and scrolls to the new row on a later frame.
 */
package app.ui.fragment


class CharacterSelectCoroutine(private val fragment: app.ui.fragment.ArtRoomFragment): suspend (Int) -> Unit{
    override suspend fun invoke(p1: Int) {
        val oldPosition = fragment.mCharacterAdapter.selectedPosition
        fragment.mCharacterAdapter.selectedPosition = p1
        // Out-of-range positions such as -1 are still stored but are not refreshed or scrolled to.
        if (p1 in fragment.mCharacterAdapter.data.indices) {
            fragment.mCharacterAdapter.notifyItemChanged(p1, "payload_select")
        }
        if (oldPosition in fragment.mCharacterAdapter.data.indices) {
            fragment.mCharacterAdapter.notifyItemChanged(oldPosition, "payload_select")
        }
        if(p1 >= 0 && p1 < fragment.mCharacterAdapter.data.size){
            fragment.binding.listOne.post(ScrollRunnable(p1, 2, fragment))

        }
    }
}
