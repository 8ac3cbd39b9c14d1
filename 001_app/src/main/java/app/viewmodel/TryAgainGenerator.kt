/*
 * Asks the server to regenerate the current artwork and handles the reply by error code. The
 * request uses the artwork id and coin value from ArtworkResultDetailsViewModel state, plus the
 * constructor prompt and the state's edit prompt. Codes 406, 202, 203 and 303 are checked before
 * the general success test, so each gets its own handling. On success the new artwork is saved
 * locally, a success event carries its id, and user info is refreshed in the background.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import app.async.Async
import com.pelnoren.bkfire.club.R
import app.async.AsyncContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.network.repository.AIRepository
import app.network.repository.UserRepository
import app.ui.model.ArtworkUiEvent

/**
 * Try again generator
 */

class TryAgainGenerator(
    private val viewModel: ArtworkResultDetailsViewModel,
    private val prompt: String,
) {
    suspend operator fun invoke() {
        val artworkInfo = viewModel.stateFlow.value.artworkInfo
        if (artworkInfo == null) {
            viewModel.showToastRes(R.string.error)
            return
        }
        val id = artworkInfo.id
        val value = artworkInfo.coin
        val editPrompt = viewModel.stateFlow.value.prompt
        viewModel.showLoading()
        val chatBotResponse = AIRepository.requestApi(10000L) {
            AIRepository.getApi().regenerateImage(id, value, prompt, editPrompt)
        }
        // Loading is hidden before any branching, so every early return below leaves it hidden.
        viewModel.hideLoading()
        // A null response from requestApi is treated as a network failure.
        if (chatBotResponse == null) {
            viewModel.showToastRes(R.string.network_error)
            return
        }
        val data = chatBotResponse.data
        val msg = chatBotResponse.errorMessage
        val code = chatBotResponse.errorCode
        if (code == 406) {
            viewModel.showToast(msg)
            return
        }
        val eventBus = viewModel.eventStore.value
        // Coin-limit codes show no toast; the screen gets an event and the limit is tracked
        // instead.
        if (code == 202 || code == 203) {
            eventBus.sendEvent(ArtworkUiEvent.ArtGenerateCoinErrorUiEvent)
            AnalyticsHelper.trackEvent("art_worktryagainlimit", null)
            return
        }
        if (code == 303) {
            viewModel.showToast(msg)
            // 生图失败 需重新获取最新的artworkInfo
            val response = withContext(Dispatchers.IO) {
                try {
                    AIRepository.fetchArtworkById(id, prompt)
                } catch (e: Exception) {
                    Logger.error(e, "")
                    null
                }
            }
            // Only the coin value is taken from the refetched artwork; the rest of the current
            // artworkInfo stays as it was.
            response?.data?.let { data ->
                val newArtworkInfo = artworkInfo.copy(
                    coin = data.coin //更新gem,promptId,prompt不变
                )
                viewModel.updateState {
                    copy(
                        artworkInfo = newArtworkInfo
                    )
                }
            }
            return
        }
        if (!chatBotResponse.isSuccess()) {
            viewModel.showToast(msg)
            return
        }
        if (data == null) {
            viewModel.showToastRes(R.string.network_error)
            return
        }
        AnalyticsHelper.trackEvent("art_worktryagain", null)
        val newArtworkInfo = data.createArtworkInfo()
        // The lookup by the returned id decides between updating an existing row and inserting a
        // new one.
        if (viewModel.artworkInfoDao.findById(data.id) != null) {
            viewModel.artworkInfoDao.update(newArtworkInfo)
        } else {
            viewModel.artworkInfoDao.insert(newArtworkInfo)
        }
        eventBus.sendEvent(ArtworkUiEvent.ArtworkTryAgainGenerateSuccessUiEvent(newArtworkInfo.id))
        viewModel.hideLoading()
        // The user info refresh is started without waiting, so this function returns before it
        // completes.
        Async.execute(AsyncContext.DEFAULT) {
            UserRepository.refreshUserInfo()
        }
    }
}
