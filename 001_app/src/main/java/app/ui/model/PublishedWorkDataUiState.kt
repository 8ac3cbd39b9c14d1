/*
 * List of published works with a flag showing whether a refresh is running.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.PublishedWork

data class PublishedWorkDataUiState(
    val artworks: List<PublishedWork>,
    val refreshing: Boolean,
) {
    companion object {
        /**
         * Shared starting value with no works and no refresh running.
         */
        val EMPTY = PublishedWorkDataUiState(emptyList(), false)
    }
}
