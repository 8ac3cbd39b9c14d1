/*
 * Refreshes whether a result artwork may be regenerated for free. It fetches the artwork on the IO
 * dispatcher and reports any failure as a toast. On success it writes freeGenerateEnable and
 * regenerateType into the ArtworkResultDetailsViewModel state.
 */
package app.viewmodel

import logging.Logger
import app.network.repository.AIRepository
import app.storage.UserSession
import com.pelnoren.bkfire.club.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArtworkFreeStateRefresher(
    private val artworkId: Long,
    private val view: ArtworkResultDetailsViewModel,
    private val source: String
) {
    suspend fun run() {
        // An id of 0 makes no request and changes nothing.
        if (artworkId == 0L) return

        val resultJson = withContext(Dispatchers.IO) {
            try {
                AIRepository.fetchArtworkById(artworkId, source)
            } catch (e: Exception) {
                Logger.e(e, "")
                null
            }
        }

        if (resultJson == null) {
            view.showToastRes(R.string.network_error)
            return
        }

        val artGenerate = resultJson.data
        val regenerateType = artGenerate?.regenerateType
        // A response without data or regenerateType shows the server's error message and leaves
        // the state unchanged.
        if (regenerateType == null) {
            view.showToast(resultJson.errorMessage)
            return
        }

        // All three conditions must hold. For example, regenerateType 2 with source "new" and a
        // logged-out user gives false.
        val freeGenerateEnable = ((regenerateType == 2 && source == "new") && UserSession.isLoggedIn())

        view.updateState {
            copy(
                freeGenerateEnable = freeGenerateEnable,
                regenerateType = regenerateType
            )
        }
    }
}
