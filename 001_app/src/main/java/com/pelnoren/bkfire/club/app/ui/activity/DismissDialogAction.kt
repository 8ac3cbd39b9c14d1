/*
 * Stateless dialog click handler that only dismisses the dialog, allowing state loss.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.view.View

import dialogs2.BaseDialogFragment

object DismissDialogAction : (BaseDialogFragment, View) -> Unit {
    override fun invoke(dialog: BaseDialogFragment, view: View) {
        dialog.dismissAllowingStateLoss()
    }

}
