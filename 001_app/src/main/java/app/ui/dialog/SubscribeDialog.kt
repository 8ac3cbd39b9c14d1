/*
 * Subscription dialog whose layout clicks reach it through a presenter handler. newInstance stores
 * a source in the arguments, and onAttach copies it back. initViews binds the subscribed flag and
 * plays two animation files in the top containers. onViewBound connects the view-model state and
 * result flows and the "event_purchase" bus to handler objects, and onViewsReady requests a
 * subscription refresh using isSelected.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding2.BindingHostFragment
import app.databinding.SubscribeBinding
import app.imageutils.PagViewHelper
import app.lifecycle2.collectFragmentFlow
import app.lifecycle2.observeFragmentFlow
import app.lifecycle2.setLightStatusBar
import app.ui.model.SubscribeAction
import app.viewmodel.SubscribeViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus

class SubscribeDialog : BindingHostFragment<SubscribeBinding>(R.layout.dialog_subscribe) {

    private val handler = SubscribeHandler()

    val viewModel: SubscribeViewModel by viewModels()

    override fun getThemeResId(): Int = R.style.AppBottomDialogTheme

    inner class SubscribeHandler {
        /** The dialog the layout's clicks act on (subscribe, restore, links, close, auto-renew). */
        val dialog: SubscribeDialog get() = this@SubscribeDialog
    }

    /**
     * Read from the "source" argument in onAttach. A missing key makes Bundle return 0, which
     * equals DEFAULT_SOURCE.
     */
    var source: Int = DEFAULT_SOURCE

    override fun onViewsReady() {
        viewModel.intentHandler.value.handle(SubscribeAction.RefreshSubscribeIntent(isSelected))
    }

    override fun onViewBound() {
        viewModel.registerCommonEvent(this)
        // The entity flow wraps the current value of states, and each flow is handled by one
        // observer object created here.
        this@SubscribeDialog.observeFragmentFlow(SubscribeEntityFlow(viewModel.states.value), SubscribeObserverAction(this@SubscribeDialog))
        this@SubscribeDialog.collectFragmentFlow(viewModel.stateProvider.value, SubscribeResultObserver(this@SubscribeDialog))
        FlowBus.subscribe("event_purchase", viewLifecycleOwner, SubscribePurchaseHandler(this@SubscribeDialog))
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setLightStatusBar(true)

        binding.apply {
            setPresenter(handler)

            setSubscribed(isSelected)

            PagViewHelper.playPagInContainer(requireContext(), leftContainer, "pag/bg_subscribe_top.pag", 0)

            PagViewHelper.playPagInContainer(requireContext(), rightContainer, "pag/title_subscribe_top.pag", 1)
        }
    }

    /**
     * Set when the object is constructed, so it is already true when initViews and onViewsReady
     * read it, even though it is declared below them.
     */
    var isSelected = true

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.let { params ->
            source = params.getInt("source")
        }
    }

    override fun onPause() {
        super.onPause()
        // The window animation is swapped out while the dialog is paused and restored in onResume.
        dialog?.window?.setWindowAnimations(-1)
    }

    override fun onResume() {
        super.onResume()
        // Posted, so the window animation comes back only after the resume itself showed none.
        binding.root.post { dialog?.window?.setWindowAnimations(android.R.style.Animation) }
    }

    companion object {
        const val DEFAULT_SOURCE = 0

        /**
         * Creates the dialog with source in its arguments, the only place onAttach reads it from.
         */
        fun newInstance(source: Int): SubscribeDialog {
            val params = Bundle().apply {
                putInt("source", source)
            }
            return SubscribeDialog().apply {
                arguments = params
            }
        }
    }
}
