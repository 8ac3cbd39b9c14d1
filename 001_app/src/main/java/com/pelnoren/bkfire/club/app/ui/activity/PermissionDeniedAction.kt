/*
 * Callback that shows the not_permission message on the given activity.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import com.pelnoren.bkfire.club.R

class PermissionDeniedAction(
    private val activity: MagicDetailsActivity
) : () -> Unit {
    override fun invoke() {
        activity.showMessageRes(R.string.not_permission, 0)
    }
}
