/*
 * Pushes one UI state into both the header binding and the main binding, so the two show the same
 * state.
 */
package app.ui.fragment

import app.ui.model.MagicStyleChangeUiState
import com.pelnoren.bkfire.club.app.ui.fragment.MagicStyleChangeFragment

class MagicHeaderUpdate(private val fragment: MagicStyleChangeFragment) {

    fun update(item: MagicStyleChangeUiState) {
        fragment.headerBinding.setStyle(item)
        fragment.binding.setViewState(item)
    }
}
