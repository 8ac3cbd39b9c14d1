/*
 * Suspend callback that sets the refresh layout's spinner to each received value.
 */
package app.ui.fragment

class LikeHistoryRefreshCollector(private val owner: LikeHistoryFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        owner.binding.refreshLayout.isRefreshing = value
    }
}
