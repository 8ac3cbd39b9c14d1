/*
 * Removes a reported work from the discover list by id. It then writes the shorter list back with
 * the refresh and load flags cleared and the list version raised by one.
 */
package app.viewmodel

import app.ui.model.DiscoverWorksListUiState
import app.ui.model.WorksDataState

suspend  fun DiscoverTabViewModel.reportSuccess(id: Long) {
    val state = storeState.value
    val dataSource = state.worksDataState
    val list = dataSource.artworks
    val findWork = list.find {
        it.id == id
    }?:return
    val finalList = list.toMutableList().apply {
        remove(findWork)
    }

    // Raising the version makes the new list state differ from the old one, even though the flags
    // are reset.
    val newListState = dataSource.listDataUiState
        .copy(
            isRefreshData = false,
            refreshAction = false,
            loadMoreAction = false,
            version = dataSource.listDataUiState.version + 1
        )


    val newDataSource = dataSource.copy(
        artworks = finalList,
        listDataUiState = newListState,
        initData = true
    )
    store.value.updateState {
        it.copy(worksDataState = newDataSource)
    }

}
