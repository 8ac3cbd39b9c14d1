/*
 * Callback that, when invoked, starts MagicDetailsSaveImageCoroutine for one adapter position
 * inside the activity, then records a "history_download" analytics event tagged with type "magic"
 * and the activity's magicId.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.ui.adapter.ServiceImageAdapter
import app.analytics.AnalyticsHelper
import app.lifecycle2.launchInActivity

class DownloadClickAction(
    private val activity: MagicDetailsActivity,
    private val adapter: ServiceImageAdapter,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        activity.launchInActivity(MagicDetailsSaveImageCoroutine(adapter, position, activity))
        AnalyticsHelper.trackEvent(
            "history_download",
            mapOf(
                "history_type" to "magic",
                "work_id" to activity.params.magicId.toString()
            )
        )
    }
}
