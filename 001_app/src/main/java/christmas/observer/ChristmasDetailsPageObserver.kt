/*
 * Moves the details pager to the given page without smooth scrolling. The binding is cast to
 * ChristmasTabsBinding, which throws if it is another type.
 */
package christmas.observer

import app.databinding.ChristmasTabsBinding
import com.pelnoren.bkfire.club.christmas.ui.activity.ChristmasDetailsActivity

class ChristmasDetailsPageObserver(private val activity: ChristmasDetailsActivity) {

    suspend operator fun invoke(page: Int) {
        (activity.binding as ChristmasTabsBinding).pager.setCurrentItem(page, false)
    }

}
