/*
 * Applies initialized discover-works list states: refreshes replace the adapter data, other
 * updates are diffed in, then the refresh layout's finish calls close pull-down or load-more per
 * the state's flags.
 */
package app.ui.fragment

import app.storage.UserSession
import app.ui.model.WorksDataState

/**
 * 监听发现作品列表状态变化
 */
class DiscoverWorksListObserver(private val fragment: DiscoverWorksFragment) :
    suspend (WorksDataState) -> Unit {
    override suspend fun invoke(worksUiState: WorksDataState) {
        if (worksUiState.initData) {
            val listDataUiState = worksUiState.listDataUiState
            val isRefreshData =
                listDataUiState.isRefreshData
            val datas = worksUiState.artworks
            // A refresh swaps the whole list; otherwise the diff keeps unchanged rows in place.
            if (isRefreshData) {
                fragment.mWorksListAdapter.setNewInstance(datas.toMutableList())
                // 刷新广告
                if (!UserSession.isVip() && fragment.binding.recyclerView.adapter == fragment.mMaxRecyclerAdapter) {
                    fragment.mMaxRecyclerAdapter.loadAds()
                }
            } else {
                fragment.mWorksListAdapter.setDiffNewData(datas.toMutableList())
            }
            val refreshAction = listDataUiState.refreshAction
            val noMoreData = listDataUiState.noMoreData
            val requestSuccess = listDataUiState.requestSuccess
            // Both finishes may fire for one state, each given success and no-more-data flags.
            if (refreshAction) {
                fragment.binding.refreshLayout.finishRefresh(200, requestSuccess, noMoreData)
            }
            if (listDataUiState.loadMoreAction) {
                fragment.binding.refreshLayout.finishLoadMore(200, requestSuccess, noMoreData)
            }
        }
    }
}
