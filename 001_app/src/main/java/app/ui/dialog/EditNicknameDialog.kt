/*
 * Hosts a nickname editing dialog backed by a user profile view model. Once the view is bound, it
 * registers the model's common events and mirrors each profile state's nickname into the binding's
 * keyword. It also collects the coins state flow into an EditNicknameObserver. The layout's
 * callback gets a Placeholder that holds this dialog.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding2.BindingHostFragment
import app.databinding.InputEditBinding
import app.lifecycle2.collectFragmentFlow
import app.lifecycle2.observeFragmentFlow
import app.viewmodel.UserProfileViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent

class EditNicknameDialog :
    BindingHostFragment<InputEditBinding>(R.layout.dialog_edit_nickname) {

    val viewModel: UserProfileViewModel by viewModels()
    private val placeholder = Placeholder()

    /** The dialog's click handler (the binding's callback). */
    inner class Placeholder {
        @JvmField
        val dialog: EditNicknameDialog = this@EditNicknameDialog
    }

    override fun onViewBound() {
        viewModel.registerCommonEvent(this)
        observeFragmentFlow(NicknameFlow(viewModel.profileState.value)) { nickName ->
            binding.setKeyword(
                nickName)
        }
        // The save's success event closes the dialog.
        collectFragmentFlow(viewModel.coinsState.value, EditNicknameObserver(this))
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        // With this set to false, a back press or a touch outside the dialog does not dismiss it.
        isCancelable = false
        binding.setCallback(
            placeholder)
    }
}
