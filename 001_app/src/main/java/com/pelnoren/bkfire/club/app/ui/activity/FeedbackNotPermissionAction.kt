/*
 * Callback that shows the not_permission message on the feedback screen and does nothing else.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import com.pelnoren.bkfire.club.R

internal class FeedbackNotPermissionAction(private val activity: FeedbackActivity) : () -> Unit {
    override fun invoke() {
        activity.showMessageRes(R.string.not_permission, 0)
    }
}
