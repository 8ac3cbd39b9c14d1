/*
 * Passes each details UI state to the binding's header setter, so the header follows the latest
 * state.
 */
package christmas.observer

import app.viewstate.ChristmasDetailsUiState
import com.pelnoren.bkfire.club.christmas.ui.activity.ChristmasDetailsActivity

class ChristmasDetailsStateObserver(private val activity: ChristmasDetailsActivity) {

    suspend operator fun invoke(state: ChristmasDetailsUiState) {
        activity.binding.setHeader(state)
    }

}
