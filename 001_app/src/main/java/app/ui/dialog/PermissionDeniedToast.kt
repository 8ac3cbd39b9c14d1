package app.ui.dialog

import com.pelnoren.bkfire.club.R

/**
 * Tells the user that the required permission was not granted.
 */
class PermissionDeniedToast(
    private val owner: DownloadArtworkDialog
) : () -> Unit {
    override fun invoke() {
        // The text comes from a string resource, so it follows the app's locale.
        owner.showMessageRes(R.string.not_permission, 0)
    }
}
