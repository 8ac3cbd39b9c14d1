/*
 * Lets the user pick one of their published works and submit it to the Christmas activity. Actions
 * sent through intentProcessor either go to helper coroutine classes (init, selection, check) or
 * run paged loading and upload here. Results are written into stateHolder, which is exposed as
 * uiState, and one-off outcomes are sent through the event container. Refresh and LoadMore hold
 * loadMutex so page loads run one after another. A refresh keeps the earlier selection by id when
 * that work is still in the new list, then launches the check coroutine.
 */
package christmas.viewmodel

import app.analytics.AnalyticsHelper
import com.pelnoren.bkfire.club.christmas.repository.ChristmasRepository
import com.pelnoren.bkfire.club.christmas.repository.UploadWorkRequest
import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.network.awaitRequest
import app.network.repository.AIRepository
import app.network.repository.displayList
import app.network.RequestConfig as RequestScheduler
import app.storage.AppConfig2
import app.viewstate.ChristmasUploadWorksAction
import app.viewstate.ChristmasUploadWorksEvent
import app.viewstate.ChristmasUploadWorksUiState
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ListDataUiState
import com.pelnoren.bkfire.club.app.entity.PublishedWork
import com.pelnoren.bkfire.club.christmas.ui.mvi.ChristmasUploadWorksDataState
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ChristmasUploadWorksViewModel : BaseViewModel() {
    /**
     * Holds the page number the server last reported, not the one that was asked for. Refresh sets
     * it to 0 before loading, and load-more requests currentPage + 1.
     */
    internal var currentPage = 0

    /**
     * Refresh and load-more both lock this. Two actions sent close together then run one after the
     * other, so neither reads currentPage while the other is still changing it.
     */
    private val loadMutex = Mutex()

    internal val stateHolder by lazyStateContainer(
        ChristmasUploadWorksUiState(
            selectedPosition = 0
        )
    )

    val uiState: StateFlow<ChristmasUploadWorksUiState> by lazy {
        stateHolder.state
    }

    private val eventBus = lazyEventContainer<ChristmasUploadWorksEvent>()

    val event by lazy {
        eventBus.value.events
    }

    /**
     * Each action launches its own coroutine. Only Refresh and LoadMore touch currentPage, and
     * they do it under the lock. UploadWorks runs on the IO dispatcher without the lock.
     */
    val intentProcessor by lazyActionContainer<ChristmasUploadWorksAction> {
        when (it) {
            ChristmasUploadWorksAction.Init -> {
                launchInViewModel { ChristmasUploadWorksInitCoroutine(this@ChristmasUploadWorksViewModel).invoke() }
            }

            ChristmasUploadWorksAction.Refresh -> {
                launchInViewModel {
                    loadMutex.withLock {
                        currentPage = 0
                        withContext(Dispatchers.IO) {
                            loadData(currentPage, true)
                        }
                    }
                }
            }

            ChristmasUploadWorksAction.LoadMore -> {
                launchInViewModel {
                    loadMutex.withLock {
                        // The page is worked out inside the lock, so it sees currentPage after any
                        // earlier load has finished. currentPage changes only when a response
                        // arrives, so a failed load-more asks for the same page again next time.
                        val page = currentPage + 1
                        withContext(Dispatchers.IO) {
                            loadData(page, false)
                        }
                    }
                }
            }

            is ChristmasUploadWorksAction.ChangeSelectedPosition -> {
                launchInViewModel {
                    ChristmasUploadWorksSelectCoroutine(
                        this@ChristmasUploadWorksViewModel,
                        it.position
                    ).invoke()
                }
            }

            ChristmasUploadWorksAction.UploadWorks -> {
                launchInViewModel(Dispatchers.IO) {
                    uploadWorks()
                }
            }
        }
    }

    /**
     * Requests one page. With isRefresh the works list is replaced; otherwise the page is appended
     * to the works already in state. The new list and paging flags are written back into
     * stateHolder.
     */
    internal suspend fun loadData(page: Int, isRefresh: Boolean) {
        val loadMore = isRefresh.not()
        val dataState = stateHolder.state.value.dataState

        val response = awaitRequest(RequestScheduler.Default) {
            AIRepository.requestApi(10000L) {
                displayList(page, -1)
            }?.data
        }
        // On failure the works list is left as it was and only the list flags change.
        // requestSuccess is set to false, and version goes up by one so observers see a new state
        // even when every other flag is unchanged.
        if (response == null) {
            showToastRes(R.string.network_error)
            val newDataUiState = dataState.listDataUiState.copy(
                isRefreshData = isRefresh,
                refreshAction = isRefresh,
                loadMoreAction = loadMore,
                requestSuccess = false,
                version = dataState.listDataUiState.version + 1
            )
            val newDataState = dataState.copy(
                initData = true,
                listDataUiState = newDataUiState
            )
            stateHolder.updateState {
                it.copy(
                    dataState = newDataState
                )
            }

            return
        }
        // noMoreData is true once the current page is at or past the last page, e.g. current 3 of
        // last 3 stops further loading.
        val loadMoreOver = response.page.current >= response.page.last
        val works = if (isRefresh) {
            response.list
        } else {
            // Load-more appends in server order. For example, 20 current works plus 20 from the
            // next page gives 40. An empty page leaves the list as it was.
            val curWorks = dataState.works.toMutableList()
            if (response.list.isNotEmpty()) {
                curWorks.addAll(response.list)
            }
            curWorks
        }
        currentPage = response.page.current

        // 恢复之前的选中作品
        val selectedWork = stateHolder.state.value.selectedPublishWork

        val newDataUiState = ListDataUiState(
            isRefreshData = isRefresh,
            refreshAction = isRefresh,
            loadMoreAction = loadMore,
            requestSuccess = true,
            noMoreData = loadMoreOver,
            version = dataState.listDataUiState.version + 1
        )

        val newDataState = ChristmasUploadWorksDataState(
            initData = true,
            works = works,
            listDataUiState = newDataUiState
        )

        if (isRefresh) {
            // 刷新数据
            var selectedPosition = -1
            var curSelectedWork: PublishedWork? = null
            if (selectedWork != null) {
                // 找到之前选中的作品在新数据中的索引
                val work = works.find {
                    it.id == selectedWork.id
                }
                if (work != null) {
                    curSelectedWork = work
                    selectedPosition = works.indexOf(curSelectedWork)
                }
            }
            stateHolder.updateState {
                it.copy(
                    dataState = newDataState,
                    selectedPosition = selectedPosition,
                    selectedPublishWork = curSelectedWork,
                )
            }
            // The upload check runs again only after a refresh, because only a refresh can change
            // or clear the selection.
            reloadFirstPage()
        } else {
            // 加载更多
            stateHolder.updateState {
                // The selection is left alone here, because appended works do not shift the
                // indices of earlier items.
                it.copy(
                    dataState = newDataState
                )
            }
        }
    }

    private suspend fun uploadWorks() {
        val state = uiState.value
        val works = state.dataState.works
        val selectedPosition = state.selectedPosition
        // This catches both "nothing selected" (-1) and a position past the end of the current
        // list.
        if (selectedPosition < 0 || selectedPosition >= works.size) {
            showToastRes(R.string.please_select_a_works)
            return
        }
        val activity = AppConfig2.christmasActivity
        val activityId = activity?.id
        // Without the activity id held in AppConfig2 there is nothing to submit to, so the upload
        // is reported as failed.
        if (activityId == null) {
            showToastRes(R.string.upload_failed)
            return
        }
        val work = works[selectedPosition]
        val openId = work.id
        // sendBack is called before the request. sendDismiss follows it whether or not a response
        // came back.
        sendBack()
        val response = awaitRequest(RequestScheduler.Default) {
            ChristmasRepository.requestApi(
                10000L,
                request = UploadWorkRequest(activityId, openId)
            )
        }
        sendDismiss()
        if (response == null) {
            showToastRes(R.string.upload_failed)
            return
        }
        // 200 means the work was accepted. 410 means the submission stage has ended: FlowBus
        // broadcasts a stage change so other screens can react, and this screen gets its own error
        // event. Any other code shows the server's message.
        when (response.errorCode) {
            200 -> {
                showToastRes(R.string.upload_success)
                AnalyticsHelper.trackEvent("competition_uploadsuccess")
                eventBus.value.sendEvent(ChristmasUploadWorksEvent.UploadSuccessEvent)

            }

            410 -> {
                showToastRes(R.string.submission_stage_end)
                FlowBus.post("activity_stage_change_event", Unit)
                eventBus.value
                    .sendEvent(
                        ChristmasUploadWorksEvent.ActivityStageError
                    )
            }

            else -> {
                showToast(response.errorMessage)
            }
        }
    }

    /** Works out again whether the selected work may be uploaded. */
    fun reloadFirstPage() {
        // Despite its name, this loads no page. It only launches the check coroutine on this view
        // model.
        launchInViewModel {
            ChristmasUploadWorksCheckCoroutine(this@ChristmasUploadWorksViewModel).invoke()
        }
    }
}
