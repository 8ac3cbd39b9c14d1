/*
 * Mirrors a boolean into the history screen's pull-to-refresh spinner.
 */
package app.ui.fragment

class RefreshStateCoroutine(private val fragment: MagicHistoryFragment): suspend (Boolean) -> Unit{
    override suspend fun invoke(p1: Boolean) {
        fragment.binding.refreshLayout.isRefreshing = p1
    }
}
