package app.flow2

import android.view.View
import android.widget.AdapterView
import app.ui.model.FeedbackUiAction
import app.util.AppLinks
import com.pelnoren.bkfire.club.app.ui.activity.FeedbackActivity

class FeedbackItemClickListener(val activity: FeedbackActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // cates is indexed by the clicked position, so the adapter's list must keep the displayed
        // order.
        val cate = activity.mSpannerAdapter.cates[position]
        // Category 1 opens the app's market page instead of selecting it
        if (cate.id == 1L) {
            AppLinks.openAppMarket(activity, "com.pelnoren.bkfire.club")
        } else {
            activity.viewModel.intentInbox.value.handle(FeedbackUiAction.SelectedItem(cate))
        }
        // The popup closes after either branch runs, and the call is skipped while spinnerPopup is
        // null.
        activity.spinnerPopup?.dismiss()
    }
}
