/*
 * Drives the history page's pull-to-refresh spinner, showing it when passed true and hiding it
 * when passed false.
 */
package app.ui.fragment

//刷新下拉
class ArtHistoryRefreshCoroutine(
    val owner: ArtHistoryFragment,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(refreshing: Boolean) {
        val DEFAULT_FLAG = ArtHistoryFragment.DEFAULT_FLAG
        owner.binding.refreshLayout.isRefreshing = refreshing
    }
}
