package app.viewmodel

import app.ui.model.ArtworkPublishUiState
import com.pelnoren.bkfire.club.app.ui.state.ArtworkPublishInfo

/**
 * Builds a fresh state with the given info and name (the default and the edited one). Only showPrompt comes from the
 * current state.
 */
class PublishInfoUpdate(
    private val info: ArtworkPublishInfo,
    private val text: String
) : Function1<ArtworkPublishUiState, ArtworkPublishUiState> {
    override fun invoke(uiState: ArtworkPublishUiState): ArtworkPublishUiState {
        return ArtworkPublishUiState(
            publishInfo = info,
            defaultArtworkName = text,
            artworkName = text,
            showPrompt = uiState.showPrompt
        )
    }
}
