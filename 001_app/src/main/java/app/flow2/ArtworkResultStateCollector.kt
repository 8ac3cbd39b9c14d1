/*
 * Pushes each collected ArtworkResultDetailsUiState into the activity binding as its comment item,
 * without filtering.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity
import app.ui.model.ArtworkResultDetailsUiState

class ArtworkResultStateCollector(private val activity: ArtworkResultDetailsActivity) {
    suspend fun collect(state: ArtworkResultDetailsUiState) {
        activity.binding.setCommentItem(state)
    }
}
