/*
 * Handles a tap in the published-work filter list. It sends the chosen state to the view model,
 * logs an upload_filter event and closes the filter popup.
 */
package app.flow2

import android.view.View
import android.widget.AdapterView
import app.analytics.AnalyticsHelper
import app.ui.model.SelectArtworkAction
import com.pelnoren.bkfire.club.app.ui.activity.PublishedWorkActivity

class PublishedFilterClickListener(
    private val activity: PublishedWorkActivity,
) : AdapterView.OnItemClickListener {
    public override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        val adapter = activity.mPublishedWorkStateAdapter
        // position indexes the adapter's states directly, so the list rows and states must stay in
        // the same order.
        val state = adapter.states[position]
        activity.viewModel.intentHandler.handle(SelectArtworkAction.SelectArtworkStateWork(state))

        AnalyticsHelper.trackEvent("upload_filter", mapOf("filter" to state.name))

        val popup = activity.filterPopup
        // The popup may be null, and then only the action and the event happen.
        if (popup != null) {
            popup.dismiss()
        }
    }
}
