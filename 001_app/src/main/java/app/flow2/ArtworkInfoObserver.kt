/*
 * Applies each emitted ArtworkInfo, which may be null, to the details screen's binding and state.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.database.entity.ArtworkInfo
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity

class ArtworkInfoObserver(private val activity: ArtworkResultDetailsActivity) :
    suspend (ArtworkInfo?) -> Unit {

    override suspend fun invoke(value: ArtworkInfo?) {
        activity.binding.setArtworkInfo(value)
        // A null value gives a limit of 4.
        activity.binding.pager.offscreenPageLimit = value?.n ?: 4
        // Back is blocked only while status is 1; null info leaves it enabled.
        activity.backNavigationEnabled = value == null || value.status != 1
    }
}
