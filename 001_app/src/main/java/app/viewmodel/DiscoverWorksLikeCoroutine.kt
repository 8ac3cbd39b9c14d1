/*
 * Toggles the like on the artwork at a fixed position of the discover works list. It reads that
 * artwork from the current store state and shows a loading indicator while the repository call
 * runs on the IO dispatcher. On failure it shows a toast. On success it writes a flipped copy back
 * into the store, posts it on the event bus and logs an analytics event.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import app.analytics.AnalyticsHelper
import app.async.Async
import app.network.repository.AIRepository
import kotlinx.coroutines.Dispatchers

class DiscoverWorksLikeCoroutine(private val viewModel: DiscoverTabViewModel, private val position: Int) {
    // 点赞
    suspend fun invokeSuspend() {
        viewModel.showLoading()
        val state = viewModel.storeState.value
        val data = state.worksDataState
        val artworks = data.artworks
        val curArtwork = artworks[position]
        // Any starStatus other than 1, not only 0, counts as not liked and submits a like.
        val isSubmitLike = curArtwork.starStatus != 1
        val res = Async(Dispatchers.IO) {
            AIRepository.likeImg(curArtwork.id, isSubmitLike)
        }
        // Loading is hidden before the result is checked, so every outcome below runs with it
        // already hidden.
        viewModel.hideLoading()
        when {
            res == null -> {viewModel.showToastRes(R.string.network_error)}
            !res.isSuccess() -> {viewModel.showToast(res.errorMessage)}
            else -> {
                val newCurArtwork: Artwork
                if (curArtwork.starStatus == 1) {
                    // The count is clamped at zero: a liked artwork with star 0 becomes star 0,
                    // not -1.
                    var star = curArtwork.star - 1
                    if (star < 0)
                        star = 0
                    newCurArtwork = curArtwork.copy(starStatus = 0, star = star)
                } else {
                    newCurArtwork = curArtwork.copy(starStatus = 1, star = curArtwork.star + 1)
                }
                // 刷新列表
                viewModel.store.value.updateState { st ->
                    val curData = st.worksDataState
                    // The artwork is found again by id, not by position, because this state is
                    // read after the request has suspended. If the id is no longer there, the
                    // state is returned unchanged.
                    val idx = curData.artworks.indexOfFirst { a -> a.id == curArtwork.id }
                    if (idx < 0) {
                        st
                    } else {
                        val mutableListOf = curData.artworks.toMutableList()
                        mutableListOf[idx] = newCurArtwork
                        // The list version is bumped (for example 4 becomes 5) and the refresh and
                        // load-more flags are cleared, so the new list state never equals the
                        // previous one.
                        val newData = curData.copy(
                            initData = true,
                            artworks = mutableListOf,
                            listDataUiState = curData.listDataUiState.copy(loadMoreAction = false, refreshAction = false, isRefreshData = false, version = curData.listDataUiState.version + 1)
                        )
                        st.copy(worksDataState = newData)
                    }
                }
                // The bus event is posted even when the store held no matching artwork.
                FlowBus.post("event_artwork_item_like_state_change", newCurArtwork)

                // 埋点
                // Event name follows the new state: starStatus 1 logs casepicture_like.
                if (newCurArtwork.starStatus == 1) {
                    AnalyticsHelper.logEvent("casepicture_like", mapOf("casepicture_id" to newCurArtwork.id.toString()))
                } else {
                    AnalyticsHelper.logEvent("casepicture_dislike", mapOf("casepicture_id" to newCurArtwork.id.toString()))
                }
            }
        }
    }
}
