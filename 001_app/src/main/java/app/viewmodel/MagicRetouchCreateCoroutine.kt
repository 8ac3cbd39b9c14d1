/*
 * Sends a retouch generation request built from an original image and a drawn mask, then routes
 * the response to toasts, UI events, local storage and analytics. A missing or blank image path or
 * mask path stops the call before loading starts. A thrown request error is logged through
 * logCreateFailure and ends the call. Otherwise errorCode picks the branch: 406 shows and logs the
 * message, and 202 and 203 clear the generation state and track a limit event. Any other code
 * depends on the returned image, and a successful image is stored, reported and followed by a user
 * info refresh.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import app.async.Async
import app.network.repository.AIRepository
import app.network.repository.UserRepository
import app.ui.model.GenerateEvent
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.MagicGenerateResult
import com.pelnoren.bkfire.club.app.model.MagicRetouchParams
import kotlinx.coroutines.Dispatchers

class MagicRetouchCreateCoroutine(
    private val prompt: String?,
    private val params: MagicRetouchParams,
    private val viewModel: MagicRetouchViewModel
) {
    suspend operator fun invoke() {
        // A blank prompt such as "  " is sent as null rather than as an empty prompt.
        val renderPrompt = prompt?.takeIf { it.isNotBlank() }
        val ratio = params.ratio
        val style = params.style
        val originalImagePath = params.originalImagePath
            ?.takeIf { it.isNotBlank() }
            ?: return viewModel.showToastRes(R.string.please_upload_a_picture)
        val drawImageMaskPath = params.drawImageMaskPath
            ?.takeIf { it.isNotBlank() }
            ?: return viewModel.showToast("draw mask is error")
        viewModel.showLoading()
        val result = try {
            AIRepository.generateImage(
                2,
                renderPrompt,
                ratio,
                null,
                null,
                style,
                originalImagePath,
                maskPath = drawImageMaskPath
            )
        } catch (e: Exception) {
            viewModel.showToastRes(R.string.network_error)
            // When e.message is null, toString yields the text "null", so logCreateFailure always
            // receives a string.
            val msg = e.message.toString()
            viewModel.logCreateFailure(msg)
            viewModel.hideLoading()
            return
        }
        // Loading is cleared before branching, so no branch below needs to hide it; the catch path
        // hides it on its own.
        viewModel.hideLoading()
        val image = result.data
        val errorMessage = result.errorMessage
        when (result.errorCode) {
            406 -> {
                viewModel.showToast(errorMessage)
                viewModel.logCreateFailure(errorMessage)
            }
            202 -> {
                viewModel.effectStore.value.sendEvent(GenerateEvent.Clear)
                AnalyticsHelper.trackEvent("magic_limit", mapOf("magictype" to "retouch"))
            }
            // Code 203 is handled exactly like 202.
            203 -> {
                viewModel.effectStore.value.sendEvent(GenerateEvent.Clear)
                AnalyticsHelper.trackEvent("magic_limit", mapOf("magictype" to "retouch"))
            }
            else -> {
                if (image == null) {
                    viewModel.showToast(errorMessage)
                    viewModel.logCreateFailure(errorMessage)
                } else if (image.status == 3) {
                    viewModel.showToast(image.reason)
                    viewModel.logCreateFailure(errorMessage)
                } else {
                    val magicRecord = image.toMagicRecord()
                    // Upsert by id: an existing record is updated, otherwise a new one is
                    // inserted. Room refuses the main thread, so this runs on IO.
                    Async.runOn(Dispatchers.IO) {
                        val currentRecord = viewModel.lazyAnalytics.value.findById(magicRecord.id)
                        if (currentRecord != null) {
                            viewModel.lazyAnalytics.value.update(magicRecord)
                        } else {
                            viewModel.lazyAnalytics.value.insert(magicRecord)
                        }
                    }
                    // The runOn block has already returned, so the success event carries an id
                    // that is stored locally.
                    AnalyticsHelper.trackEvent("magic_creatsuccess", mapOf("magictype" to "retouch"))
                    viewModel.effectStore.value.sendEvent(
                        GenerateEvent.GenerateSuccessUiEvent(magicRecord.id)
                    )
                    // The user info refresh runs last, after the UI event, and its outcome is not
                    // checked.
                    Async.runOn(Dispatchers.IO) { UserRepository.refreshUserInfo() }
                }
            }
        }
    }
}
