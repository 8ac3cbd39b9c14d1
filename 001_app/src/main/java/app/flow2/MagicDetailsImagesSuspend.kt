package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.MagicDetailsActivity

class MagicDetailsImagesSuspend(val activity: MagicDetailsActivity) : suspend (List<Any>) -> Unit {
    override suspend fun invoke(obj: List<Any>) {
        // Each adapter gets its own new list, so diffs on one don't share the other's list.
        activity.mThumbImgListAdapter.setDiffNewData(obj.toMutableList())
        activity.mImgListAdapter.setDiffNewData(obj.toMutableList())
    }
}
