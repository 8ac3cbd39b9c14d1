/*
 * Builds the first search screen state from two concurrent child coroutines while a loading
 * indicator shows. One fetches the art config and turns each style into an unselected style
 * filter. The other parses the stored search history JSON into the history section. coroutineScope
 * keeps the caller suspended until both tasks end, and loading is hidden only after that.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import app.model.WorkStyleFilterVO
import app.storage.AppConfig2 as AppConfig
import app.ui.model.SearchHistoryState
import app.ui.model.SearchStyleFilterState
import app.config.ArtConfigFetchCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class ArtworkSearchInitData(
    private val viewModel: ArtworkSearchViewModel
) {
    suspend operator fun invoke() {
        coroutineScope {
            viewModel.showLoading()

            val taskA = async {
                val artConfigResponse =
                    withContext(Dispatchers.Default) { ArtConfigFetchCoroutine(false) }
                // A null config leaves the style filter state untouched; the toast is shown and
                // the history task still runs.
                if (artConfigResponse == null) {
                    viewModel.showToastRes(R.string.network_error)
                    return@async
                }
                val imageStyles = artConfigResponse.style
                val styleFilterVOS = ArrayList<WorkStyleFilterVO>()
                for (style in imageStyles) {
                    styleFilterVOS.add(WorkStyleFilterVO(style, false))
                }
                val searchStyleFilterState =
                    SearchStyleFilterState(styleFilterVOS, 0, 0, emptyList())
                viewModel.stateHolder.value.updateState { it.copy(searchStyleFilterState = searchStyleFilterState) }
            }

            val taskB = async {
                val searchHistory = AppConfig.searchHistory
                // A missing or blank history, a null parse result or a parse exception all give an
                // empty list, so a corrupt stored value does not fail the load.
                val searchContents: List<String> = if (searchHistory.isNullOrBlank()) {
                    emptyList()
                } else {
                    try {
                        val list =
                            viewModel.serializer.value.fromJson(searchHistory)

                        list ?: emptyList()
                    } catch (e: Exception) {
                        emptyList()
                    }
                }
                // The history section is shown only when at least one entry was parsed.
                val showUi = searchContents.isNotEmpty()
                viewModel.stateHolder.value.updateState {
                    it.copy(
                        searchHistoryState = SearchHistoryState(
                            searchContents = searchContents,
                            showUi = showUi
                        )
                    )
                }
            }

            // Both tasks must finish before hideLoading, so the indicator covers both the config
            // fetch and the history parse.
            taskA.join()
            taskB.await()

            viewModel.hideLoading()
        }
    }
}
