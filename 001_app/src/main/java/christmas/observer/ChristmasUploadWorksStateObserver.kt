/*
 * Hands each upload-works UI state to the binding's view model setter, so bound views read the
 * newest state.
 */
package christmas.observer

import app.viewstate.ChristmasUploadWorksUiState
import com.pelnoren.bkfire.club.christmas.ui.activity.ChristmasUploadWorksActivity

class ChristmasUploadWorksStateObserver(private val activity: ChristmasUploadWorksActivity) {

    suspend operator fun invoke(state: ChristmasUploadWorksUiState) {
        activity.binding.setViewModel(state)
    }

}
