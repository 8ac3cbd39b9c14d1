/*
 * Stateless dialog button action that dismisses the given dialog, allowing state loss; the clicked
 * view is ignored.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.view.View
import dialogs2.BaseDialogFragment

/**
 * 关闭弹窗
 */
object DialogDismissAction : (BaseDialogFragment, View) -> Unit {

    override fun invoke(fragment: BaseDialogFragment, view: View) {
        fragment.dismissAllowingStateLoss()
    }

}
