/*
 * Removes the first artwork whose id equals reportArtworkId from a copy of the current list and
 * publishes that copy; with no match, state is untouched.
 */
package app.viewmodel

class RemoveReportedArtwork(private val viewModel: ArtworkIntentViewModel , private val reportArtworkId:Long) {

    suspend fun run() {
        val artworks = viewModel.stateFlow.value.dataState.artworks
        val targetArtwork = artworks
            .firstOrNull { it.id==reportArtworkId } ?:return

        val newArtworks = artworks.toMutableList()
            .also { it.remove(targetArtwork) }

        viewModel.updateState {
            copy(dataState = dataState.copy(artworks = newArtworks))
        }
    }
}
