/*
 * Hosts a form dialog bound to EditFormBinding that the user can't cancel, and connects an
 * EventViewModel to it. onViewBound registers the view model's common events and then collects
 * currentState and eventSnapshot into the two observer objects. initViews sets the click presenter
 * on the binding and gives each of the four inputs its own focus listener.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding2.BindingHostFragment
import app.databinding.EditFormBinding
import app.flow2.InputFocusListener
import app.flow2.InputFocusListener2
import app.lifecycle2.collectFragmentFlow
import app.viewmodel.EventViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent

class ChatFragment : BindingHostFragment<EditFormBinding>(R.layout.dialog_forget_pwd) {

    /**
     * Built when the fragment is constructed and keeps a reference to it, so the layout's click
     * handlers can reach the dialog.
     */
    private val tagHolder : ForgetPwdDialogTag = ForgetPwdDialogTag(this)

    val viewModel : EventViewModel by viewModels()

    override fun onViewBound() {
        viewModel.registerCommonEvent(this)
        collectFragmentFlow(viewModel.currentState, ForgetPasswordResultObserver(this))
        collectFragmentFlow(viewModel.eventSnapshot, ForgetPasswordNavigateObserver(this))
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Turns off cancelling, so only code can close the dialog.
        isCancelable = false
        binding.let { binding ->
            binding.setEditHandler(tagHolder)
            binding.nameInput.onFocusChangeListener = FocusBackgroundListener(binding)
            binding.passwordInput.onFocusChangeListener = InputFocusListener(binding, 1)
            binding.phoneInput.onFocusChangeListener = InputFocusListener2(binding, 1)
            // The code input uses FocusHighlightListener, which swaps the code row's background
            // when focus changes.
            binding.codeInput.onFocusChangeListener = FocusHighlightListener(binding)
        }
    }

    /** Click presenter of the layout; the binding reaches the dialog through chatFragment. */
    class ForgetPwdDialogTag(@JvmField val chatFragment: ChatFragment)

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
