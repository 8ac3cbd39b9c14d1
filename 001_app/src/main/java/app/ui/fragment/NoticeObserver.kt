/*
 * Applies notice data to the fragment's adapter: resetData swaps the list in without diffing,
 * otherwise changes are diffed; a load-more end flag closes paging.
 */
package app.ui.fragment

import app.ui.model.NoticeDataUiState

class NoticeObserver(
  val fragment: NoticeFragment
) {
  fun onState(
    state: NoticeDataUiState
  ) {
    val dataList = state.dataList
    if(state.resetData) {
      fragment.mNoticeAdapter.setNewInstance(
          dataList.toMutableList()
      )
    } else {
      fragment.mNoticeAdapter.setDiffNewData(
          dataList.toMutableList()
      )
    }
    if(state.loadMoreEnd) {
      fragment.mNoticeAdapter.loadMoreModule.loadMoreEnd(true)
    }
  }
}
