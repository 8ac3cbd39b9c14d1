package app.viewmodel

import app.ui.model.ArtworkPublishUiState
import com.pelnoren.bkfire.club.app.ui.state.ArtworkPublishInfo

/**
 * Builds a fresh state with the given info and name. Only historyName and showPrompt come from the
 * current state.
 */
class PublishInfoUpdate(
    private val info: ArtworkPublishInfo,
    private val text: String
) : Function1<ArtworkPublishUiState, ArtworkPublishUiState> {
    override fun invoke(uiState: ArtworkPublishUiState): ArtworkPublishUiState {
        return ArtworkPublishUiState(
            advancedInfo = info,
            artworkName = text,
            historyName = uiState.historyName,
            showPrompt = uiState.showPrompt
        )
    }
}
