/*
 * Defines a closed set of UI events: two data classes carry a Long id and four data objects carry
 * no payload, so a when over them can be exhaustive.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class ArtworkUiEvent : IUiEvent {

    data class ArtworkTryAgainGenerateSuccessUiEvent(
        val id: Long,
    ) : ArtworkUiEvent()

    data class StartResultServiceUiEvent(
        val id: Long,
    ) : ArtworkUiEvent()

    data object ArtGenerateCoinErrorUiEvent : ArtworkUiEvent()
    data object DeleteSuccessUiEvent : ArtworkUiEvent()
    data object ArtworkSuccessUiEvent : ArtworkUiEvent()
    data object ArtworkFailedDialogUiEvent : ArtworkUiEvent()
}
