/*
 * Shows the not-permission video message on the host dialog when invoked.
 */
package app.ui.dialog

import com.pelnoren.bkfire.club.R

class PermissionVideoToast(private val dialogHost: MagicVideoDialog) : () -> Unit {
    override fun invoke() {
        dialogHost.showMessageRes(R.string.not_permission_video, 0)
    }
}
