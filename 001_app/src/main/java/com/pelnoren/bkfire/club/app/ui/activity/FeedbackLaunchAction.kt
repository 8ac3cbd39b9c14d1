/*
 * Starts the feedback activity's result launcher with no input.
 */
package com.pelnoren.bkfire.club.app.ui.activity

internal class FeedbackLaunchAction(private val activity: FeedbackActivity) : () -> Unit {
    override fun invoke() {
        activity.resultLauncher.launch(null)
    }
}
