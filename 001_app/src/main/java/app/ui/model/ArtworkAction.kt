/*
 * Sealed set of artwork screen actions dispatched as IUiAction values: report by id, reset, clear,
 * tap like at a list position, or a changed Artwork.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class ArtworkAction : IUiAction {

    data class ReportArtworkAction(val id: Long) : ArtworkAction()

    object Reset : ArtworkAction()

    object Clear : ArtworkAction()

    data class ClickLikeUiAction(val position: Int) : ArtworkAction()

    data class LikeStatusChangeAction(val artWork: Artwork) : ArtworkAction()
}
