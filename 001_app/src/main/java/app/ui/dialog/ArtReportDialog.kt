/*
 * Lists report reasons in a bottom sheet and drives them through MiscViewModel. onAttach reads the
 * target id from the arguments, initViews builds the reason adapter whose clicks send the selected
 * position to the view model, and onViewsReady sends a reset. onViewBound then subscribes to the
 * full state, the reasons list, a selection count and one-off events, each routed to a helper that
 * updates or dismisses this dialog.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.StyleRes
import androidx.fragment.app.viewModels
import app.binding2.BindingFragment
import app.databinding.FilterListBinding
import app.lifecycle2.collectFragmentFlow
import app.lifecycle2.observeFragmentFlow
import app.ui.adapter.ReportReasonAdapter
import app.ui.model.ArtListAction
import app.viewmodel.MiscViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent

class ArtReportDialog : BindingFragment<FilterListBinding>(R.layout.dialog_art_report) {
    /**
     * Declared lateinit, so reading it before initViews assigns it throws.
     */
    lateinit var mReasonAdapter: ReportReasonAdapter
    private val viewModelLazy = viewModels<MiscViewModel>()
    private val clickHandler = ClickHandler()
    var onCloseCallback: (() -> Unit)? = null
    /**
     * Stays -1 when arguments are absent or lack PARAMS_ID.
     */
    var paramsId = -1L

    @StyleRes
    override fun getThemeResId() = R.style.AppBottomSheetDialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        paramsId = arguments?.getLong(PARAMS_ID, -1L) ?: -1L
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        mReasonAdapter = ReportReasonAdapter().apply {
            // Only the clicked position is passed on; the adapter and view arguments are ignored.
            setOnItemClickListener { _, _, position ->
                getViewModel().intentHandler.value.handle(ArtListAction.SelectPositionAction(position))
            }
        }
        binding.run {
            setFilter(clickHandler)
            itemList.adapter = mReasonAdapter
        }
    }

    override fun onViewsReady() {
        getViewModel().intentHandler.value.handle(ArtListAction.ResetAction)
    }

    override fun onViewBound() {
        getViewModel().registerCommonEvent(this)
        collectFragmentFlow(getViewModel().stateFlow, ArtReportObserver(this)::invoke)
        collectFragmentFlow(StringListFlow(getViewModel().stateFlow), ArtReportReasonListUpdate(this))
        collectFragmentFlow(ArtReportCountCollector(getViewModel().stateFlow), ArtReportSelectionUpdate(this))
        observeFragmentFlow(getViewModel().eventFlow, ArtReportDismissObserver(this))
    }

    /**
     * Reading value creates the fragment-scoped view model on the first call.
     */
    fun getViewModel() = viewModelLazy.value

    inner class ClickHandler {
        @JvmField
        val dialog: ArtReportDialog = this@ArtReportDialog
    }
    companion object {
        const val PARAMS_ID = "params_id"
    }
}
