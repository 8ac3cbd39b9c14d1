/*
 * Loads collected artworks into the adapter. A refreshing state replaces the list outright, and
 * any other state goes through setDiffNewData. Each call passes a fresh mutable copy.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.PublishedWorkActivity
import app.ui.model.PublishedWorkDataUiState

class PublishedWorkListCollector(private val activity: PublishedWorkActivity) {
    suspend fun collect(state: PublishedWorkDataUiState) {
        if (state.refreshing) {
            activity.mPublishedWorkAdapter.setNewInstance(state.artworks.toMutableList())
        } else {
            activity.mPublishedWorkAdapter.setDiffNewData(state.artworks.toMutableList())
        }
    }
}
