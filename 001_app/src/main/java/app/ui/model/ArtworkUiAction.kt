/*
 * Defines the closed set of inputs the artwork screen accepts, so a `when` over it can cover every
 * case. Singleton objects carry no data. Data classes carry search text, a filter item with its
 * position, a list position, an artwork or an id.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction
import app.model.WorkStyleFilterVO

sealed class ArtworkUiAction : IUiAction {

    object OpenStyleFilter : ArtworkUiAction()

    object RefreshStyleFilter : ArtworkUiAction()

    object InitDataAction : ArtworkUiAction()

    object LoadMoreAction : ArtworkUiAction()

    object ResetStyleFilter : ArtworkUiAction()

    data class SearchAction(val searchContent: String) : ArtworkUiAction()

    data class StyleFilterItemClickAction(
        val styleFilterVO: WorkStyleFilterVO,
        val position: Int
    ) : ArtworkUiAction()

    /**
     * Unlike SearchAction, the search text here may be null.
     */
    data class SureStyleFilterSelectedStateAction(val searchContent: String?) : ArtworkUiAction()

    data class DeleteSearchHistoryAction(val searchContent: String) : ArtworkUiAction()

    data class ClickLikeAction(val position: Int) : ArtworkUiAction()

    data class LikeStatusChangeEventAction(val artWork: Artwork) : ArtworkUiAction()

    data class ReportArtworkAction(val id: Long) : ArtworkUiAction()

}
