package app.ui.dialog

import app.storage.UserSession

/**
 * Updates the binding flags of [DownloadArtworkDialog] from the user's download A/B test group
 * and login state.
 */
class AbTestDownloadUpdater(private val dialog: DownloadArtworkDialog) : (Boolean) -> Unit {
    override fun invoke(changed: Boolean) {
        // The changed argument is ignored. isLiked is true only for group "a" users who are logged
        // out, and isLoading is always its exact negation.
        dialog.binding.setLiked(UserSession.userInfo?.abTestDownload == "a" && !UserSession.isLoggedIn)

        dialog.mFrameBinding.setLoading(UserSession.isLoggedIn || UserSession.userInfo?.abTestDownload != "a")
    }
}
