/*
 * Wraps one suspending call to DiscoverTabViewModel.loadTab, forwarding tab, filter and doing ids
 * unchanged, nulls included.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.entity.DiscoverTab
import com.pelnoren.bkfire.club.app.entity.DiscoverTabFilter

class LoadDiscoverWorksTask(
    private val viewModel: DiscoverTabViewModel,
    private val tab: DiscoverTab?,
    private val filter: DiscoverTabFilter?,
    private val doing: List<Long>?,
) {

    suspend fun run() {
        viewModel.loadTab(tab, filter, doing)
    }

}
