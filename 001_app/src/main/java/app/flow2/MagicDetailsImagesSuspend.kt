/*
 * Loads one list of service images into both the thumbnail adapter and the full image adapter of
 * the details screen.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.MagicDetailsActivity
import com.pelnoren.bkfire.club.app.model.ServiceImageLoadModel

class MagicDetailsImagesSuspend(val activity: MagicDetailsActivity) : suspend (List<ServiceImageLoadModel>) -> Unit {
    override suspend fun invoke(obj: List<ServiceImageLoadModel>) {
        // toMutableList gives each adapter its own new list, so the two adapters never share one
        // mutable list.
        activity.mThumbImgListAdapter.setDiffNewData(obj.toMutableList())
        activity.mImgListAdapter.setDiffNewData(obj.toMutableList())
    }
}
