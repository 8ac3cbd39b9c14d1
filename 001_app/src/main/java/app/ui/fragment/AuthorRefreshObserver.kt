/*
 * Mirrors a refreshing flag onto the owner's swipe-refresh spinner.
 */
package app.ui.fragment

class AuthorRefreshObserver(private val owner: AuthorArtworkFragment) {

    suspend operator fun invoke(refreshing: Boolean) {
        owner.binding.refreshLayout.isRefreshing = refreshing
    }
}
