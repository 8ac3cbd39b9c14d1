/*
 * Pushes each art room style state into the style list, marking the selected item and optionally
 * scrolling.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.ui.state.ArtRoomStyleState

class ArtRoomStyleObserver(private val fragment: ArtRoomFragment)  :
    suspend (ArtRoomStyleState) -> Unit {
    override suspend fun invoke(artRoomUiState: ArtRoomStyleState) {
        fragment.mImageStyleAdapter.setSelectedPosition(artRoomUiState.selectedPosition)
        val scrollToPosition = artRoomUiState.scrollToPosition
        // Scrolls only to an index inside the data; with five items, -1 or 5 is skipped.
        if(scrollToPosition >= 0 && scrollToPosition < fragment.mImageStyleAdapter.data.size) {
            fragment.binding.listThree.post(ScrollRunnable(scrollToPosition, 0, fragment))
        }
    }
}
