/*
 * Hands each emitted ArtworkGenerateUiState to the details screen's binding as its share item,
 * with no filtering or mapping.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity
import app.ui.model.ArtworkGenerateUiState

class ArtworkResultObserver(private val activity: ArtworkResultDetailsActivity) :
    suspend (ArtworkGenerateUiState) -> Unit {
    override suspend fun invoke(value: ArtworkGenerateUiState) {
        activity.binding.setShareItem(value)
    }
}
