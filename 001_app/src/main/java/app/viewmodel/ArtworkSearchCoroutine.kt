/*
 * Runs a first-page artwork search and publishes the outcome. It shows loading, fetches page 1 off
 * the main thread, then hides loading before checking the response. A response without artwork
 * data ends in a network-error toast and leaves state untouched. On success it updates and
 * persists the search history, hides the history UI, replaces the result list, and sends a
 * search_success analytics event.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ArtworkResp
import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse
import app.analytics.AnalyticsHelper
import app.storage.AppConfig2
import app.ui.model.SearchHistoryState
import app.ui.model.SearchResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArtworkSearchCoroutine(private val viewModel: ArtworkSearchViewModel, private val searchContent: String?) {

    suspend fun run() {
        viewModel.showLoading()
        // The request runs on the IO dispatcher, and loading is hidden before the response is
        // checked, so a failed response still clears it.
        val response = withContext(Dispatchers.IO) {
            SearchDataJob(viewModel, 1, searchContent).run()
        }
        viewModel.hideLoading()
        val data = if (response is ChatBotResponse)
            response.data else null
        if (data !is ArtworkResp) {
            viewModel.showToastRes(R.string.network_error)
            return
        }

        val currentHistoryState = viewModel.getState().value.searchHistoryState
        var updatedSearchContents = currentHistoryState.searchContents
        if (!searchContent.isNullOrBlank()) {
            // Most recent search first, keeping at most five entries
            updatedSearchContents = updatedSearchContents.toMutableList()
                .apply {
                    // Removing an existing copy before inserting at index 0 keeps entries unique,
                    // so searching "a" turns [b, a, c] into [a, b, c].
                    if (this.contains(searchContent)) remove(searchContent)
                    add(0, searchContent)
                }.let { if (it.size > 5) it.subList(0, 5) else it }
            // The trimmed list is stored as JSON so it outlasts this state; a blank query leaves
            // both state and storage history unchanged.
            AppConfig2.searchHistory =
                viewModel.serializer.value.toJson(updatedSearchContents)
        }
        viewModel.stateHolder.value.updateState {
            it.copy(searchHistoryState = SearchHistoryState(searchContents = updatedSearchContents, showUi = false))
        }
        val page = data.page
        viewModel.currentPage = page.current
        // When the current page is the last one, further loading is marked finished; for example,
        // current 3 of last 3 sets loadMoreEnd to true.
        val loadMoreEnd = page.current == page.last
        val artworks = data.list

        viewModel.stateHolder.value.updateState {
            it.copy(
                searchResultState = SearchResultState(
                    searchContent,
                    refreshData = true,
                    artworks = artworks,
                    needEmptyView = true,
                    loadMoreEnd = loadMoreEnd
                )
            )
        }

        val searchStyleState = viewModel.getState().value.searchStyleFilterState
        // With no style selected, the event reports "all"; otherwise it sends the names of the
        // styles whose ids are selected, comma-joined in style-list order.
        val styleNames = if (searchStyleState.resultSelectedIds.isEmpty())
            "all" else searchStyleState.styles
            .filter { searchStyleState.resultSelectedIds.contains(it.artImageStyle.id) }
            .map { it.artImageStyle.name }.joinToString(",")

        AnalyticsHelper.trackEvent(
            "search_success",
            mapOf(
                "prompt" to "$searchContent",
                "result" to "${artworks.isNotEmpty()}",
                "stylelist" to styleNames
            )
        )
    }

}
