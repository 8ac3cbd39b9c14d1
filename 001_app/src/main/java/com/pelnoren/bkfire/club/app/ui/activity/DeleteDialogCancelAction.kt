package com.pelnoren.bkfire.club.app.ui.activity

import android.view.View
import dialogs2.BaseDialogFragment

/**
 * The "no" button of the magic details delete confirmation: closes the dialog and deletes nothing.
 */
object DeleteDialogCancelAction : (BaseDialogFragment, View) -> Unit {
    override fun invoke(dialog: BaseDialogFragment, v: View) {
        dialog.dismissAllowingStateLoss()
    }
}
