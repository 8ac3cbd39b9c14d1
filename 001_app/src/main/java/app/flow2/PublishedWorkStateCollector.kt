/*
 * Binds each collected PublishedWorkUiState to the activity's layout through the binding's
 * setViewModel.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.PublishedWorkActivity
import app.ui.model.PublishedWorkUiState

class PublishedWorkStateCollector(private val activity: PublishedWorkActivity) {
    suspend fun collect(state: PublishedWorkUiState) {
        activity.binding.setViewModel(state)
    }
}
