/*
 * Asks for media permission. On grant it launches the fragment's launcher with no input and closes
 * the dialog; on denial it shows a not-permission message and leaves the dialog open.
 */
package com.pelnoren.bkfire.club.app.ui.fragment

import com.pelnoren.bkfire.club.R
import app.ui.dialog.ChooseImageDialog
import app.imageutils.PermissionHelper

internal class PermissionRequestAction2(
    private val dialog: ChooseImageDialog,
    private val fragment: MagicStyleChangeFragment
) : () -> Unit {
    override fun invoke() {
        PermissionHelper
            .requestMediaPermission(dialog.requireActivity(), {
                // A failed launch shows an error message, but the dialog is still dismissed
                // afterwards.
                try {
                    fragment.launcher.launch(null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    dialog.run {
                        showMessageRes(R.string.error, 0)
                    }
                }
                dialog.dismissAllowingStateLoss()
            }) {
                dialog.run {
                    showMessageRes(R.string.not_permission, 0)
                }
            }
    }
}
