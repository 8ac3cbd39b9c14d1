/*
 * Full-screen dialog that shows coin balance state from CoinViewModel and cannot be cancelled.
 * initViews makes the window edge-to-edge and gives the layout a callback that exposes the dialog.
 * onViewBound registers the view model's common events and sends its state to CoinBalanceObserver.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding2.BindingHostFragment
import app.databinding.UserProfileBinding
import app.lifecycle2.observeFragmentFlow
import app.lifecycle2.setEdgeToEdge
import app.viewmodel.CoinViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent

class CoinBalanceDialog: BindingHostFragment<UserProfileBinding>(R.layout.coin_balance_dialog) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val viewModel by viewModels<CoinViewModel>()
    private val callback = CoinBalanceDialogCallback()

    override fun getThemeResId(): Int {
        return R.style.AppDialogTheme_FullScreen
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Back presses and outside taps do not dismiss it, so the layout's handler is the only way
        // out.
        isCancelable = false
        dialog?.window?.let {
            it.setEdgeToEdge()
        }
        binding.setHandler(callback)
    }

    override fun onViewBound() {
        viewModel.registerCommonEvent(this)
        // The observer gets this fragment so it can update the dialog from each state.
        observeFragmentFlow(viewModel.stateFlow.value, CoinBalanceObserver(this))
    }

    inner class CoinBalanceDialogCallback {
        /** The dialog the layout's clicks act on (shop, tasks, subscribe, hints, close). */
        val dialog: CoinBalanceDialog get() = this@CoinBalanceDialog
    }
}
