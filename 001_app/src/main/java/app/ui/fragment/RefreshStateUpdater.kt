/*
 * Shows or hides the approved-artwork refresh indicator.
 */
package app.ui.fragment

class RefreshStateUpdater(
    private val fragment: ApprovedArtworkFragment
) {
    suspend operator fun invoke(refreshing: Boolean) {
        fragment.binding.refreshLayout.isRefreshing = refreshing
    }
}
