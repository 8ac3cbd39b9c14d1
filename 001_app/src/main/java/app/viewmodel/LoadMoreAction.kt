/*
 * Loads the next page of discover works for the view model's tab, filter and tab ids on the IO
 * dispatcher.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadMoreAction(
    private val viewModel: DiscoverTabViewModel
) {
    suspend fun run() {

        // Requests the page after `currentPage`: currentPage 2 loads page 3.
        val nextPage = viewModel.currentPage + 1

        val job = DiscoverWorksLoadCoroutine(
            nextPage,
            viewModel.discoverTab,
            viewModel.discoverTabFilter,
            viewModel,
            viewModel.tabIds,
            false
        )
        // withContext suspends the caller until loadData returns.
        withContext(Dispatchers.IO) { job.loadData() }
    }
}
