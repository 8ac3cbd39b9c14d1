/*
 * Loads one page of discover artworks and merges it into the view model's worksDataState. The
 * request runs on the IO dispatcher. On refresh the fetched page replaces the list; otherwise it
 * is appended after the current artworks. Both a failed and a successful request record the
 * refresh and load-more flags and bump the list UI state's version, so the UI sees every attempt.
 * currentPage only moves after a successful page.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ArtworkResp
import com.pelnoren.bkfire.club.app.entity.DiscoverTab
import com.pelnoren.bkfire.club.app.entity.DiscoverTabFilter
import app.network.repository.AIRepository
import app.network.repository.remoteArtworkList
import com.pelnoren.bkfire.club.app.entity.Artwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiscoverWorksLoadCoroutine(
    private val pageNumber: Int,
    private val tab: DiscoverTab?,
    private val filter: DiscoverTabFilter?,
    private val viewModel: DiscoverTabViewModel,
    private val selectedIds: List<Long>?,
    private val refresh:Boolean
) {
    suspend fun loadData() {
        // This is a snapshot taken before the request, and both branches build the new state from
        // it, so any change to worksDataState made while the request runs is overwritten.
        val works = viewModel.storeState.value.worksDataState
        val loadMore = !refresh
        val page = withContext(Dispatchers.IO){
            // The timeout is 30 * 1000L ms, i.e. 30 seconds. A null response and a response with
            // null data both yield null here and go to the failure branch.
            AIRepository.requestApi(30 * 1000L) {
                remoteArtworkList(
                    page = pageNumber,
                    cate = tab?.cate,
                    prompt = null,
                    filter = filter?.value,
                    ids = selectedIds
                )
            }?.data
        }

        // On failure the artworks stay as they were, requestSuccess is false and noMoreData keeps
        // its previous value.
        if (page == null) {
            viewModel.showToastRes(R.string.network_error)
            val newWorks = works.run {
                val extra = listDataUiState
                val now = extra.run {
                    // 即便网络出错，也更新加载状态
                    copy(
                        isRefreshData = refresh,
                        refreshAction = refresh,
                        loadMoreAction = loadMore,
                        requestSuccess = false,
                        version = version + 1
                    )
                }
                copy(
                    initData = true,
                    artworks = works.artworks,
                    listDataUiState = now
                )
            }
            viewModel.store.value.updateState {
                it.copy(worksDataState = newWorks)
            }
            return
        }

        val serverPage = page.page
        val list = page.list

        // 合并数据
        val oldData = works.artworks
        // For example, with refresh false, 20 old items plus 20 fetched give 40; with refresh true
        // only the 20 fetched remain.
        val mergeList = ArrayList<Artwork>().apply {
            if (!refresh) {
                addAll(oldData)
            }
            addAll(list)
        }

        // 判断是否加载结束了
        val loadMoreEnd = serverPage.current >= serverPage.last

        // loadMoreEnd is true once the server's current page reaches its last, e.g. current 3 and
        // last 3 give noMoreData true.
        val newWorks = works.run {
            val extra = listDataUiState
            val now = extra.run {
                copy(
                    isRefreshData = refresh,
                    refreshAction = refresh,
                    loadMoreAction = loadMore,
                    requestSuccess = true,
                    noMoreData = loadMoreEnd,
                    version = version + 1
                )
            }
            copy(
                initData = true,
                artworks = mergeList,
                listDataUiState = now
            )
        }
        viewModel.store.value.updateState {
            it.copy(worksDataState = newWorks)
        }
        // This is set only after the state update succeeds; the failure branch returns first and
        // leaves currentPage unchanged.
        viewModel.currentPage = serverPage.current
    }
}
