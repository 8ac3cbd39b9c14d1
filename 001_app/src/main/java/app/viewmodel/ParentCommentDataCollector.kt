/*
 * Loads parent comments for one artwork by running WorkDetailLoadParentComments with the view
 * model and true on the IO dispatcher, suspending until it finishes.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.entity.Artwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Parent comment data collector
 */

class ParentCommentDataCollector(private val viewModel: ArtworkCommentViewModel, private val artwork: Artwork) {

    suspend fun collect() {
        withContext(Dispatchers.IO) {
            WorkDetailLoadParentComments(artwork, viewModel, true)()
        }
    }
}
