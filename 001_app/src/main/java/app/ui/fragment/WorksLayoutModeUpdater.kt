package app.ui.fragment

import app.model.LayoutMode

class WorksLayoutModeUpdater(
    private val fragment: DiscoverWorksFragment
) {
    suspend operator fun invoke(mode: LayoutMode) {
        // Two columns for the first mode, a single column for the second.
        when (mode) {
            LayoutMode.StaggeredGrid -> fragment.layoutManager.spanCount = 2
            LayoutMode.Linear -> fragment.layoutManager.spanCount = 1
        }

        val adapter = fragment.mWorksListAdapter
        adapter.layoutMode = mode
        // Mode is set first so every rebind triggered by this payload reads the new value.
        adapter.notifyItemRangeChanged(0, adapter.data.size, "payload_change_model")
    }
}
