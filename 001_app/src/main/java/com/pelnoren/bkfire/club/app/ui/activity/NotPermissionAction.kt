/*
 * Callable action that shows the not_permission string as a toast on the choose-image activity.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import com.pelnoren.bkfire.club.R

class NotPermissionAction(private val activity: MagicRetouchChooseImageActivity) : () -> Unit {
    override fun invoke() {
        activity.showToast(R.string.not_permission, 0)
    }
}
