/*
 * Publishes the artwork chosen on the publish screen. It reads the publish info, name and
 * show-prompt setting from state, then uploads on the IO dispatcher behind a loading indicator. It
 * tracks the attempt and reports the result by toast, sending a home refresh event on success.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import app.analytics.trackEvent
import app.network.repository.AIRepository
import app.ui.model.HomeEvent
import app.async.Async
import kotlinx.coroutines.Dispatchers

suspend fun PublishRoutine(viewModel: ArtworkPublishViewModel) {
    val artworkInfo = viewModel.
        scope.value
        .value.publishInfo
    val artworkName = viewModel.
        scope.value
        .value.artworkName
    val publishContainPrompt = viewModel.
        scope.value
        .value.showPrompt
    // The boolean is sent as an integer: true becomes 1 and false becomes 0.
    val showPromptFlag = if (publishContainPrompt) 1 else 0
    if (artworkInfo == null) {
        // This returns before showLoading, so there is no loading indicator to hide.
        viewModel.showToastRes(R.string.params_error)
        return
        
    }
    // Requires a non-null image id. A null shows an error toast here, before the loading shows.
    val artId = artworkInfo.serviceImageInfo.id ?: run {
        viewModel.showToastRes(R.string.params_error)
        return
    }
    viewModel.showLoading()
    val responseData =
        Async.runOn(
            Dispatchers.IO,
            block = { AIRepository.uploadImageTask(artId, null, showPromptFlag, artworkName) }
        )
    viewModel.hideLoading()
    // Tracked after loading hides on every outcome, success or failure. show_prompt is read again from
    // the current state.
    trackEvent(
        "history_upload",
        mapOf(
            "history_type" to "art",
            "name" to artworkName.toString(),
            "compare" to "original",
            "show_prompt" to viewModel.scope.value.value.showPrompt.toString(),
        )
    )
    // A null response from uploadImageTask is shown as a network error.
    if (responseData == null) {
        viewModel.showToastRes(R.string.network_error)
        return
    } else if (responseData.isSuccess()) {
        viewModel.showToastRes(R.string.upload_success)
        // Only a successful upload asks the home screen to refresh.
        viewModel.eventHolder.value.sendEvent(HomeEvent.RefreshEvent)
        return
    } else {
        viewModel.showToast(responseData.errorMessage)
        return
    }
}
