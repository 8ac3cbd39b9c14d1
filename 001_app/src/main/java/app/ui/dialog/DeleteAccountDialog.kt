/*
 * Shows a delete-account dialog that cannot be cancelled, with a ConfirmListener as the layout's
 * presenter, and watches the view model's secondaryState. When that state equals
 * ArtworkEvent.Reset, it starts LoginTypeActivity, calls ActivityTracker.finishActivities with a
 * list holding LoginTypeActivity, and dismisses itself. onViewBound registers the common view
 * model events and starts collecting the flow. initViews sets the presenter on the binding.
 */
package app.ui.dialog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding2.BindingHostFragment
import app.databinding.DialogButtonsBinding2
import app.lifecycle.ActivityTracker
import app.lifecycle2.collectFragmentFlow
import app.ui.model.ArtworkEvent
import app.viewmodel.DeleteAccountViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.IntentCallbackWrapper
import com.pelnoren.bkfire.club.app.ui.activity.LoginTypeActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent

class DeleteAccountDialog : BindingHostFragment<DialogButtonsBinding2>(
    R.layout.dialog_delete_account,
) {

    val viewModelLazy: DeleteAccountViewModel by viewModels()
    /**
     * Created once per dialog and handed to the binding in initViews.
     */
    private val backPressCallback = ConfirmListener(this)
    companion object {
        public const val flags: Int = 0
    }

    override fun onViewBound() {
        viewModelLazy.registerCommonEvent(this)
        collectFragmentFlow(viewModelLazy.secondaryState) { value ->
            if (value == ArtworkEvent.Reset) {
                val context = requireContext()
                val intent = Intent(context, LoginTypeActivity::class.java)
                IntentCallbackWrapper(null).invoke(intent)
                // A context that is not an activity can only start it in a new task
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                try {
                    context.startActivity(intent, null)
                } catch (e: ActivityNotFoundException) {
                    // A missing activity is only logged, and the tracker call and dismissal below
                    // still run.
                    e.printStackTrace()
                }
                ActivityTracker.finishActivities(arrayListOf(LoginTypeActivity::class.java))
                // Allowing state loss lets the dismissal go through even after the fragment's
                // state has been saved.
                this.dismissAllowingStateLoss()
            }
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Back presses and outside taps do not dismiss the dialog.
        isCancelable = false
        binding.setPresenter(backPressCallback)
    }

    // Presenter handed to the layout through data binding
    class ConfirmListener(@JvmField val dialog: DeleteAccountDialog)
}
