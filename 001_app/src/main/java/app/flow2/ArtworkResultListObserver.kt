/*
 * Feeds each emitted artwork list into both the thumbnail adapter and the full-image adapter of
 * the details screen.
 */
package app.flow2

import app.model.ArtworkImgModel

import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity

internal class ArtworkResultListObserver(
    private val activity: ArtworkResultDetailsActivity,
): suspend (List<ArtworkImgModel>) -> Unit {
    override suspend operator fun invoke(list: List<ArtworkImgModel>) {
        // Each adapter receives its own mutable copy of the emitted list.
        activity.mThumbImgListAdapter.setDiffNewData(list.toMutableList())
        activity.mImgListAdapter.setDiffNewData(list.toMutableList())
    }
}
