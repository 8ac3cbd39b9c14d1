package app.viewmodel

import app.network.repository.AIRepository
import app.network.repository.RemoteArtworkListFunction
import app.policy.RequestPolicy
import app.network.runRequest

/**
 * Fetches one page of artworks for the query, using the filter references read from the UI state
 * at the moment run is called.
 */
class SearchDataJob(private val viewModel: ArtworkSearchViewModel, private val page: Int, private val query: String) {
    suspend fun run(): Any? {
        // An empty reference list is sent as null
        val referencesIds = viewModel.uiState.value.filter.references?.ifEmpty { null }
        // Aspect ratio and keys are always sent as null. Only page, query and references vary per
        // call.
        return runRequest(RequestPolicy.DEFAULT) {
            AIRepository.requestApi(
                30000, RemoteArtworkListFunction(
                    page = page, aspectRatio = null, query = query,
                    keys = null, references = referencesIds
                )
            )
        }
    }

}
