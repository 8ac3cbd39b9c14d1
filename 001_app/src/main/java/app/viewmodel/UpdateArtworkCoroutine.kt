/*
 * Runs updateArtworkInfoCoroutine on Dispatchers.Default with its third argument fixed to false,
 * suspending until it returns.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ArtworkResultDetailsViewModel.updateArtwork(artworkId: Long, prompt: String) {
        withContext(Dispatchers.Default) {
            updateArtworkInfoCoroutine(artworkId, prompt, false)
        }
    }
