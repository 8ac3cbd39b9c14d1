/*
 * Search history state pairing a show flag with a list of search content strings.
 */
package app.ui.model

data class SearchHistoryState(
    val showUi: Boolean,
    val searchContents:List<String>,
)
