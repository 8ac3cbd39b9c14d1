/*
 * Fills the style banner only while it has no data, so later lists are ignored. With 4 styles,
 * currentPosition becomes 4 before the refresh is posted to the banner's queue.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.entity.MagicImageStyle
import com.pelnoren.bkfire.club.app.ui.fragment.MagicStyleChangeFragment

class MagicBannerUpdate(private val fragment: MagicStyleChangeFragment) {

    fun update(list: List<MagicImageStyle>) {
        if (fragment.banner.data.isEmpty()) {
            fragment.bannerAdapter.currentPosition = list.size
            fragment.banner.post { fragment.banner.refreshData(list) }
        }
    }
}
