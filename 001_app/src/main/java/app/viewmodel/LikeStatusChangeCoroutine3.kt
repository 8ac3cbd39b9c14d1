/*
 * Copies star status and star count from an incoming artwork into the artwork in state, but only
 * when both share an id.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.entity.Artwork

class LikeStatusChangeCoroutine3(private val viewModel: ArtworkCommentViewModel, private val artwork: Artwork) {
    suspend fun run() {
        val awk = viewModel.stateFlow.value.artwork ?: return
        if (awk.id != artwork.id) return
        // When both values already match, the state is left untouched.
        if (awk.starStatus == artwork.starStatus && awk.star == artwork.star) {
            return
        }
        val newAwk = awk.copy(starStatus = artwork.starStatus, star = artwork.star)

        viewModel.state.updateState { current ->
            current.copy(artwork = newAwk)
        }
    }
}
