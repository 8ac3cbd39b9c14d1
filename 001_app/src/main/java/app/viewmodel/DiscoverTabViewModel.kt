/*
 * Backs one discover tab with a state container for the works list, an event container for refresh
 * and like events, and an action handler that starts a job for each action. loadTab stores the
 * tab, filter and ids in public fields, resets paging, sends a refresh event, then loads the first
 * page on the Default dispatcher.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.ActionHandler
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.DiscoverUiAction
import app.ui.model.DiscoverWorksListUiState
import app.ui.model.LikeUiEvent
import com.pelnoren.bkfire.club.app.entity.DiscoverTab
import com.pelnoren.bkfire.club.app.entity.DiscoverTabFilter
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiscoverTabViewModel : BaseViewModel() {
    val store = lazyStateContainer<DiscoverWorksListUiState>(
        initialState = DiscoverWorksListUiState()
    )
    val storeState by lazy { store.value.state }

    val intentStore = lazyEventContainer<LikeUiEvent>()
    val intentState by lazy { intentStore.value.events }

    /**
     * Stays null until loadTab runs; loadTab overwrites all three fields together on each call.
     */
    var discoverTab: DiscoverTab? = null
    var discoverTabFilter: DiscoverTabFilter? = null
    var tabIds: List<Long>? = null

    /**
     * Each branch only hands work to launchInViewModel and returns at once, so the handler itself
     * does no loading.
     */
    val intents: ActionHandler<DiscoverUiAction> by lazyActionContainer<DiscoverUiAction> { action: DiscoverUiAction ->
        when (action) {
            is DiscoverUiAction.InitDataUiAction -> {
                // Init passes the action's own tab, filter and style ids to the task instead of
                // the stored fields.
                launchInViewModel { LoadDiscoverWorksTask(this@DiscoverTabViewModel,
                    action.discoverTab,
                    action.discoverTabFilter,
                    action.filterStyleIds).run() }
            }
            DiscoverUiAction.LoadMoreDataUiAction -> {
                launchInViewModel { LoadMoreAction(this@DiscoverTabViewModel).run() }
            }
            is DiscoverUiAction.ClickLikeUiAction -> {
                launchInViewModel { DiscoverWorksLikeCoroutine(this@DiscoverTabViewModel, action.position).invokeSuspend() }
            }
            is DiscoverUiAction.LikeStatusChangeEventAction -> {
                launchInViewModel { likeStatusChangeJob(action.artWork) }
            }
            is DiscoverUiAction.ReportDiscoverWorksAction -> {
                launchInViewModel { reportSuccess(action.id) }
            }
        }
    }

    /**
     * The last page loaded; reset to 1 by every loadTab before the load starts.
     */
    var currentPage = 1

    suspend fun loadTab(
        tab: DiscoverTab?,
        tabFilter: DiscoverTabFilter?,
        tabIds: List<Long>?,
    ) {
        this.discoverTab = tab
        this.discoverTabFilter = tabFilter
        this.tabIds = tabIds
        currentPage = 1
        // Sent before the load starts, so the refresh event goes out even when the load below
        // fails or takes long.
        intentStore.value.sendEvent(LikeUiEvent.StartRefreshEvent)

        withContext(context = Dispatchers.Default) {
            // Reads the fields just assigned, so the arguments equal tab, tabFilter and tabIds
            // with page 1; loadTab suspends until loadData returns on Default.
            DiscoverWorksLoadCoroutine(currentPage, discoverTab, discoverTabFilter, this@DiscoverTabViewModel, this@DiscoverTabViewModel.tabIds, true).loadData()
        }
    }
}
