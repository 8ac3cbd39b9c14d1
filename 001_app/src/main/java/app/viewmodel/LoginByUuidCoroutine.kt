/*
 * Logs in by UUID on the IO dispatcher between sendBack and sendDismiss. A null response shows a
 * network error, success sends InitUiEvent, and any other result shows the server's error message.
 */
package app.viewmodel

import app.network.repository.UserRepository
import app.ui.model.ArtRoomUiEvent
import com.pelnoren.bkfire.club.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ConfigRetryViewModel.loginByUUID() {
    sendBack()
    val response = withContext(Dispatchers.IO) {
        UserRepository.loginByUuid()
    }
    sendDismiss()
    when {
        response == null -> {
            showToastRes(R.string.network_error)
        }

        response.isSuccess() -> {
            eventStore.value.sendEvent(ArtRoomUiEvent.InitUiEvent)
        }

        else -> {
            showToast(response.errorMessage)
        }
    }
}
