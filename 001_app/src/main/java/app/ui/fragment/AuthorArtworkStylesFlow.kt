/*
 * Narrows a StateFlow of AuthorDetailsUiState to its selectedFilterStyles list.
 * AuthorArtworkStylesCollector is subscribed upstream and forwards that list for every state, so a
 * new collector first receives the current selection.
 */
package app.ui.fragment

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.AuthorDetailsUiState
import com.pelnoren.bkfire.club.app.entity.ArtImageStyle

class AuthorArtworkStylesFlow(private val upstream: StateFlow<AuthorDetailsUiState>): Flow<List<ArtImageStyle>> {
    override suspend fun collect(collector: FlowCollector<List<ArtImageStyle>>) {
        upstream.collect(AuthorArtworkStylesCollector(collector))
    }

    class AuthorArtworkStylesCollector(private val downstream: FlowCollector<List<ArtImageStyle>>): FlowCollector<AuthorDetailsUiState> {
        override suspend fun emit(value: AuthorDetailsUiState) {
            // The list is forwarded as it is, and empty lists are emitted too.
            downstream.emit(value.selectedFilterStyles)
        }
    }
}
