package app.flow2

import android.view.View
import android.widget.AdapterView
import androidx.activity.result.c_2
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
        if (adapter == null) throw UninitializedPropertyAccessException("lateinit property mPublishedWorkStateAdapter has not been initialized")
        // The position indexes states directly, so it must match the adapter's order or the lookup
        // throws. Dispatch happens before logging and before dismissal.
        val state = adapter.states[position]
        activity.getViewModel().store.dispatcher.dispatch(SelectArtworkAction.SelectWorkStateAction(state))

        c_2.m("filter", state.name, "upload_filter")

        // If the popup is absent, dismissal is skipped.
        val popupWindow_0 = activity.popupWindow
        if (popupWindow_0 != null) {
            popupWindow_0.dismiss()
        }
    }
}
