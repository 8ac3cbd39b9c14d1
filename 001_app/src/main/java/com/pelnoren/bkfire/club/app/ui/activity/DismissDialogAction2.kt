/*
 * Dismisses the held report dialog, allowing state loss.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.ui.dialog.ArtReportDialog

/**
 * 关闭弹窗
 */
class DismissDialogAction2(private val dialog: ArtReportDialog) : () -> Unit {

    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }

}
