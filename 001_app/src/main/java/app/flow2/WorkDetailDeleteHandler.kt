package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailActivity

/**
 * Closes the screen when the shown artwork is the one with the given id.
 */
fun WorkDetailActivity.WorkDetailDeleteHookAction(): (Long) -> Unit = {
    artworkId ->
    val artwork = viewModel.stateFlow.value.artwork
    if (artwork != null && artwork.id == artworkId) {
        // With no artwork in state yet, the ids never match and the screen stays open.
        finish()
    }
}
