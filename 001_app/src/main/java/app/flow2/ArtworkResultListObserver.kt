package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity

internal class ArtworkResultListObserver(
    private val activity: ArtworkResultDetailsActivity,
): suspend (List<Any?>) -> Unit {
    override suspend operator fun invoke(list: List<Any?>) {
        // Each adapter gets its own copy, so edits in one list don't show in the other.
        activity.mThumbImgListAdapter.setDiffNewData(list.toMutableList())
        activity.mImgListAdapter.setDiffNewData(list.toMutableList())
    }
}
