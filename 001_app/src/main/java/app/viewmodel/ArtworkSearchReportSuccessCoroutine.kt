/*
 * Drops the artwork with the given id from the search results, leaving state untouched when no
 * listed artwork has that id.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.entity.Artwork

internal class ArtworkSearchReportSuccessCoroutine(
	private val viewModel: ArtworkSearchViewModel,
	private val artworkId: Long
) {
	suspend fun invoke() {
		// 删除画作
		val state = viewModel.getState().value
		val searchResultState = state.searchResultState
		val artworks = searchResultState.artworks
		var deleteItem: Artwork? = null
		// The scan stops at the first match, so only one artwork is removed even if several share
		// the id.
		for (artwork in artworks) {
			if (artwork.id == artworkId) {
				deleteItem = artwork
				break
			}
		}
		// Returning here avoids a state update, and so a new emission, when nothing changed.
		if (deleteItem == null) {
			return
		}
		val newList = artworks.toMutableList()
		newList.remove(deleteItem)
		viewModel.updateState {
			copy(searchResultState = searchResultState.copy(refreshData = false, artworks = newList))
		}
	}
}
