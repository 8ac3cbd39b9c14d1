/*
 * Click handler for a dialog button that only dismisses the dialog, using the state-loss-tolerant
 * variant.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.view.View
import dialogs2.BaseDialogFragment

internal object DismissDialogAction3 : (BaseDialogFragment, View) -> Unit {
    override fun invoke(dialog: BaseDialogFragment, v: View) {
        dialog.dismissAllowingStateLoss()
    }
}
