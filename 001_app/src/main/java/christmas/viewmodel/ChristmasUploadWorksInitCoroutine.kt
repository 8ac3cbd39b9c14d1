/*
 * Performs the initial load for the upload-works screen. It fetches the user's uploaded work for
 * the cached Christmas activity and stores it in state. A null response shows a network-error
 * toast, and an unsuccessful one shows the server's error message. On success the first page is
 * reloaded. When no work is uploaded yet, page 0 is also loaded on the IO dispatcher before
 * dismissing.
 */
package christmas.viewmodel

import app.coroutine.runOn as withDispatcher
import app.dispatcher.AppDispatchers
import app.storage.AppConfig2 as AppConfigStore
import com.pelnoren.bkfire.club.christmas.repository.ChristmasRepository
import com.pelnoren.bkfire.club.christmas.repository.ChristmasWorksRequest
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.christmas.entity.ChristmasWorks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChristmasUploadWorksInitCoroutine(
    private val viewModel: ChristmasUploadWorksViewModel,
) {
    suspend operator fun invoke() {
        viewModel.sendBack()
        // With no cached activity it returns at once, without calling sendDismiss.
        val christmasActivity = AppConfigStore.getChristmasActivity() ?: return

        val resp = withDispatcher(AppDispatchers.io) {
            val request = ChristmasWorksRequest(christmasActivity.id, 0L)
            ChristmasRepository.requestApi<ChristmasWorks>(
                timeout = 10000, request = request)
        }

        when {
            resp == null -> {
                viewModel.showToastRes(R.string.network_error)
                viewModel.sendDismiss()
            }

            !resp.isSuccess() -> {
                viewModel.showToast(resp.errorMessage)
                viewModel.sendDismiss()
            }

            else -> {
                viewModel.stateHolder.updateState {
                    it.copy(uploadedWork = resp.data)
                }

                viewModel.reloadFirstPage()
                if (resp.data != null) {
                    viewModel.sendDismiss()
                } else {
                    // The page counter is reset before page 0 is loaded.
                    viewModel.currentPage = 0
                    withContext(Dispatchers.IO) {
                        viewModel.loadData(0, true)
                    }
                    viewModel.sendDismiss()
                }
            }
        }
    }
}
