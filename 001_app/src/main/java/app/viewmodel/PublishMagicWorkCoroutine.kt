/*
 * Publishes a picture magic result using the values in the current state. In compare mode it first
 * saves the comparison bitmap on IO to get a cover address, then calls uploadImageTask on IO. It
 * then records an analytics event and reports the outcome by toast. On success it sends
 * ResultEmptyUiEvent. Once loading is shown, every return path hides it again.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import app.async.Async
import app.dispatcher.AppDispatchers
import app.imageutils.SavePublishBitmapCoroutine
import logging.Logger
import app.network.repository.AIRepository
import app.ui.model.CompareMode
import app.ui.model.ResultUiEvent
import com.pelnoren.bkfire.club.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 发布【图片魔法】
 */
internal suspend fun MagicWorkPublishViewModel.publishMagicWork() {
    val publishInfo = stateFlow.value.publishInfo ?: run {
        showToastRes(R.string.error)
        return
    }

    val taskId = publishInfo.resultImageInfo.id
    if (taskId == null) {
        showToastRes(R.string.upload_failed)
        return
    }
    // Both checks above return before this point, so loading only shows once there is publish info
    // and a task id.
    showLoading()
    val magicWorkName = stateFlow.value.magicWorkName

    // The prompt flag is sent to the upload as 1 or 0 rather than as a boolean.
    val showPrompt = if (stateFlow.value.showPrompt) 1 else 0

    /**
     * 原图模式不带封面地址（为 null）；
     * 对比模式把对比位图保存后得到封面地址
     */
    val imgUrl: String?

    val publishModel = stateFlow.value.publishModel

    val isOriginal = publishModel == CompareMode.Original

    if (!isOriginal) {
        val compareBitmap = stateFlow.value.compareBitmap
        if (compareBitmap == null) {
            hideLoading()
            showToastRes(R.string.upload_failed)
            return
        }
        // A null result from saving stops the publish before any upload request is made.
        imgUrl = withContext(Dispatchers.IO) {
            SavePublishBitmapCoroutine(compareBitmap.bitmap).execute()
        }
        if (imgUrl == null) {
            showToastRes(R.string.upload_failed)
            Logger.error("savePublishBitmap is Failed")
            hideLoading()
            return
        }
    } else {
        imgUrl = null
    }

    val response = Async.execute(AppDispatchers.IO) {
        AIRepository.uploadImageTask(
            taskId, imgUrl, showPrompt, magicWorkName
        )
    }

    // Loading is hidden before the analytics event and the toast, so it is hidden on all three
    // response branches.
    hideLoading()

    /**
     * 上报发布埋点
     */
    val compare = if (isOriginal) {
        "original"
    } else {
        "compare"
    }
    // The analytics event is sent whatever the upload result was, including a null response.
    val params = hashMapOf<String, Any>(
        "history_type" to "magic",
        "name" to magicWorkName.toString(),
        "compare" to compare,
        "show_prompt" to stateFlow.value.showPrompt.toString(),
    )
    AnalyticsHelper.trackEvent("history_upload", params)

    when {
        // A null response shows network_error, unlike the early exits, which show upload_failed.
        response == null -> {
            showToastRes(R.string.network_error)
        }

        !response.isSuccess() -> {
            showToast(response.errorMessage)
        }

        else -> {
            showToastRes(R.string.upload_success)
            stateHolder.value.sendEvent(ResultUiEvent.ResultEmptyUiEvent)
        }
    }
}
