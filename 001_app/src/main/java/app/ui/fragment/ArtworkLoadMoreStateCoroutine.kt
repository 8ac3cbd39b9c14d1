/*
 * Applies a LoadMoreEvent to the author artwork list: a LoadMoreCompleteEvent marks the adapter's
 * load-more as complete or failed according to its success flag, and other events are ignored.
 */
package app.ui.fragment

import app.ui.model.LoadMoreEvent

internal class ArtworkLoadMoreStateCoroutine(
    val it: LoadMoreEvent,
    private val fragment: AuthorArtworkFragment
) {
    suspend operator fun invoke() {
        when (it) {
            is LoadMoreEvent.LoadMoreCompleteEvent -> {
                fragment.let { instance ->
                    if (it.success) {
                        instance.mArtworkAdapter.loadMoreModule.loadMoreComplete()
                    } else {
                        instance.mArtworkAdapter.loadMoreModule.loadMoreFail()
                    }
                }
            }
            else -> {}
        }
    }
}
