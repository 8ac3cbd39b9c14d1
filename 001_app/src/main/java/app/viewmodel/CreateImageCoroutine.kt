/*
 * Checks the magic-style screen state, asks AIRepository for one generated image and saves the
 * result as a magic record. The state is read once at the start, and a missing cropped image or
 * style ends the call with a toast before any request. The request sits between vm.sendBack and
 * vm.sendDismiss. The response is checked in order for code 406, codes 202/203, missing data and
 * status 3. Only a result that passes every check is upserted on IO, tracked, announced with its
 * record id and followed by a user-info refresh on Main.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import app.coroutine.runOn as runWith
import app.dispatcher.AppDispatchers
import app.network.repository.AIRepository
import app.network.repository.UserRepository
import app.ui.model.GenerateUiEvent
import app.util.coerceIndex
import com.pelnoren.bkfire.club.R

internal object CreateImageCoroutine {

    suspend operator fun invoke(
        prompt: String?,
        vm: MagicStyleChangeViewModel,
        redrawStrength: Int
    ) {
        // A null or blank prompt becomes null, so "  " is sent as no prompt rather than as
        // whitespace.
        val prompTxt = prompt?.takeIf { it.isNotBlank() }

        // This one snapshot supplies the image, scale and style, so screen changes made during the
        // request do not affect this call.
        val state = vm.stateFlow.value

        val imgUrl = state.selectImageState.cropImagePath

        if (imgUrl == null || imgUrl.isBlank()) {
            vm.showToastRes(R.string.please_upload_a_picture)
            return
        }

        // With no chosen scale the request asks for "1:1".
        val scaleId = state.scaleState.scale ?: "1:1"

        val pos = state.styleState.selectedPosition
        val size = state.styleState.styles.size

        // An empty style list or a negative position ends the call here, so the lookup below only
        // runs with at least one style and pos ≥ 0.
        if (state.styleState.styles.isEmpty() || pos < 0) {
            vm.showToastRes(R.string.please_select_a_style)
            return
        }

        val styleId = state.styleState.styles[pos.coerceIndex(size)].id

        // Every path that reaches the request also reaches a sendDismiss, whether it ends in an
        // exception or a response.
        vm.sendBack()

        val resp = try {
            AIRepository.generateImage(
                imgType = 1,
                prompt = prompTxt,
                scale = scaleId,
                styleId = styleId,
                redrawStrength = redrawStrength,
                model = null,
                imgPath = imgUrl,
                maskPath = null
            )
        } catch (e: Exception) {
            // Any exception from the request ends the call; a null message is reported as the text
            // "null" through toString.
            vm.showToastRes(R.string.network_error)
            vm.reportCreateFailure(e.message.toString())
            vm.sendDismiss()
            return
        }

        vm.sendDismiss()

        val genResult = resp.data
        val original = resp.errorMessage
        val code = resp.errorCode

        // Code 406 shows and reports the server's errorMessage and saves nothing.
        if (code == 406) {
            vm.showToast(original)
            vm.reportCreateFailure(original)
            return
        }

        val sendEvent = vm.effectStore.value

        // 202 / 203: the generation limit is reached
        if (code == 202 || code == 203) {
            // At the limit the generate UI is reset and the event is logged, with no toast and no
            // failure report.
            sendEvent.sendEvent(GenerateUiEvent.ResetGenerateUiEvent)
            AnalyticsHelper.trackEvent("magic_limit", mapOf("magictype" to "change"))
            return
        }

        if (genResult == null) {
            vm.showToast(original)
            vm.reportCreateFailure(original)
            return
        }

        // Status 3 shows genResult.reason to the user but reports errorMessage as the failure.
        if (genResult.status == 3) {
            vm.showToast(genResult.reason)
            vm.reportCreateFailure(original)
            return
        }

        val magicRecord = genResult.toMagicRecord()

        val dao = vm.magicRepository.value

        // Upsert by id, so a result that reuses an id replaces the stored row instead of adding a
        // second one. Room refuses the main thread, so this runs on IO.
        runWith(AppDispatchers.IO) {
            if (dao.findById(magicRecord.id) != null) {
                dao.update(magicRecord)
            } else {
                dao.insert(magicRecord)
            }
        }

        AnalyticsHelper.trackEvent("magic_creatsuccess", mapOf("magictype" to "change"))

        // The success event carries the id of the record that was just saved, so listeners can
        // look it up.
        sendEvent.sendEvent(GenerateUiEvent.GenerateSuccessUiEvent(magicRecord.id))

        runWith(AppDispatchers.Main) { UserRepository.refreshUserInfo() }
    }
}
