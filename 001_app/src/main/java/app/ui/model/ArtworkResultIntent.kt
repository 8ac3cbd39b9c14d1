package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

/**
 * What the result details screen asks of its view model. [Init], [UpdateArtwork],
 * [ArtworkSaveRequest] and [TryAgain] carry the inlet the screen was opened from ("new",
 * "history" ...), which the server is told when the artwork is fetched or made again.
 */
sealed class ArtworkResultIntent : IUiAction {
    data class Init(val artworkId: Long, val resultId: String) : ArtworkResultIntent()
    data class DeleteEnable(val enable: Boolean) : ArtworkResultIntent()
    data class TryAgainEnable(val enable: Boolean) : ArtworkResultIntent()
    data class UpdateArtwork(val artworkId: Long, val resultId: String) : ArtworkResultIntent()
    data class ArtworkSaveRequest(val artworkId: Long, val source: String) : ArtworkResultIntent()
    data class ArtworkError(val artworkId: Long) : ArtworkResultIntent()
    data object DeleteArtwork : ArtworkResultIntent()
    data object AnimStarted : ArtworkResultIntent()
    data object GenerateResultShow : ArtworkResultIntent()
    data class UpdateGenerateProgress(val progress: Int) : ArtworkResultIntent()
    data class ImageGrade(val isLike: Boolean) : ArtworkResultIntent()
    data class SelectImage(val index: Int) : ArtworkResultIntent()
    data class TryAgain(val prompt: String) : ArtworkResultIntent()
    data class ChangePrompt(val prompt: String) : ArtworkResultIntent()
}
