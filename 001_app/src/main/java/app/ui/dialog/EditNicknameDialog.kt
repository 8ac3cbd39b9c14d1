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

    private val viewModel: UserProfileViewModel by viewModels()
    private val placeholder = Placeholder()

    inner class Placeholder

    override fun onViewBound() {
        viewModel.registerCommonEvent(this)
        observeFragmentFlow(NicknameFlow(viewModel.profileState)) { nickName ->
            binding.keyword =
                nickName
        }
        collectFragmentFlow(viewModel.coinsState) {
            // A null errorString still shows a toast, with empty text.
            showToast(it.errorString.orEmpty(), true)
        }
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        // Back press and outside taps cannot dismiss this dialog, so it has to close itself.
        isCancelable = false
        binding.callback =
            placeholder
    }
}
