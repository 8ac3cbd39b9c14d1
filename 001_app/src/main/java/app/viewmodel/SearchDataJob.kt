package app.viewmodel

import app.network.repository.AIRepository
import app.network.repository.remoteArtworkList
import com.pelnoren.bkfire.club.app.entity.ArtworkResp
import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse

/**
 * Fetches one page of artworks for the query, using the applied style ids read from the UI state
 * at the moment run is called.
 */
class SearchDataJob(private val viewModel: ArtworkSearchViewModel, private val page: Int, private val query: String?) {
    suspend fun run(): ChatBotResponse<ArtworkResp>? {
        // An empty list of applied style ids is sent as null
        val referencesIds = viewModel.getState().value.searchStyleFilterState.resultSelectedIds.ifEmpty { null }
        // Category and filter are always sent as null. Only page, query and style ids vary per
        // call.
        return AIRepository.requestApi(30000) {
            remoteArtworkList(page = page, cate = null, prompt = query, filter = null, ids = referencesIds)
        }
    }

}
