/*
 * Asks the server to regenerate the current magic record with the stored prompt and routes the
 * outcome: certain error codes become a coin-limit event, a toast, or a coin refresh of the
 * existing record, while success saves the new record locally, signals the UI with its id and
 * refreshes user info in the background. Every exit after sendBack calls sendDismiss.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper as WuDiAnalyticsHelper
import app.async.Async
import app.async.AsyncMode
import logging.Logger
import app.network.repository.AIRepository
import app.network.repository.UserRepository
import app.ui.model.MagicUiEvent
import com.pelnoren.bkfire.club.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 描述: 再试一次逻辑
 */
internal suspend fun MagicDetailViewModel.tryAgain() {
    val oldRecord = stateFlow.value.magicRecord
    if (oldRecord == null) {
        showToastRes(R.string.error)
        return
    }

    val prompt = stateFlow.value.prompt

    sendBack()
    val tryResponse = try {
        AIRepository.getApi().regenerateMagic(oldRecord.id, oldRecord.coin, prompt)
    } catch (e: Exception) {
        showToastRes(R.string.network_error)
        sendDismiss()
        return
    }

    val errorMessage = tryResponse.errorMessage
    val data = tryResponse.data
    val errorCode = tryResponse.errorCode

    // Known codes are handled before isSuccess, so they never reach the generic failure toast.
    when (errorCode) {
        202, 203 -> {
            effectStore.value.sendEvent(MagicUiEvent.TryAgainGenerateCoinErrorUiEvent)
            sendDismiss()
            WuDiAnalyticsHelper.trackEvent("magic_worktryagainlimit")
            return
        }
        406 -> {
            showToast(errorMessage)
            sendDismiss()
            return
        }
        // For 303 only the coin of the existing record is refreshed from getMagicResult; any
        // failure there is logged and leaves the state as it was.
        303 -> {
            showToast(errorMessage)
            val queryResponse = withContext(Dispatchers.IO) {
                try {
                    AIRepository.getApi().getMagicResult(oldRecord.id).execute().body()
                } catch (e1: Exception) {
                    Logger.error(e1, "")
                    null
                }
            }
            val queryResult = queryResponse?.data
            if (queryResult != null) {
                val newRecord = oldRecord.copy(
                    coin = queryResult.coin
                )
                stateStore.value.updateState {
                    it.copy(magicRecord = newRecord)
                }
            }

            sendDismiss()
            return
        }
    }

    if (!tryResponse.isSuccess()) {
        showToast(errorMessage)
        sendDismiss()
        return
    }

    if (data == null) {
        showToastRes(R.string.network_error)
        sendDismiss()
        return
    }

    WuDiAnalyticsHelper.trackEvent("magic_worktryagain")

    val record = data.toMagicRecord()
    // Upsert by id: the record replaces a stored one with the same id, or is inserted otherwise.
    withContext(Dispatchers.IO) {
        if (magicRepository.value.findById(data.id) != null) {
            magicRepository.value.update(record)
        } else {
            magicRepository.value.insert(record)
        }
    }
    effectStore.value.sendEvent(MagicUiEvent.MagicTryAgainGenerateSuccessUiEvent(record.id))

    sendDismiss()

    // Runs after sendDismiss, so the refresh does not delay it.
    Async.runOn(AsyncMode.IO) {
        UserRepository.refreshUserInfo()
    }
}
