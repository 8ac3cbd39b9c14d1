package app.ui.dialog

import app.ui.model.ArtworkAction2
import com.pelnoren.bkfire.club.app.entity.Artwork

/**
 * Requests the download of the artwork, flagging whether the first tab is selected.
 */
class ArtworkTabSelectAction(
    private val owner: DownloadArtworkDialog,
    private val artwork: Artwork
) : () -> Unit {
    override fun invoke() {
        val sBinding = owner.binding
        // True only when position 0 is selected. Any other tab, or -1 when none is selected, gives
        // false.
        val isTab1 = sBinding.tabLayout.selectedTabPosition == 0
        owner.viewModel.intentRouter.value.handle(
            ArtworkAction2.DownloadAction(artwork, isTab1)
        )
    }
}
