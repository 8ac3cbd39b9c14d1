/*
 * Shows a check-in dialog that the user can't cancel. It holds a four-column grid of check-in
 * items, a text line whose trailing part opens a SubscribeDialog, and a handler that sends the
 * daily check-in event. checkInSource drives both the coin observer and the adapter's list through
 * CheckInModelListFlow. Either userSource or the "event_user_info_updated" bus event can dismiss
 * the dialog.
 */
package app.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.BindingHostFragment
import app.databinding.RecyclerBinding
import app.lifecycle2.collectFragmentFlow
import app.lifecycle2.observeFragmentFlow
import app.ui.adapter.CheckInAdapter
import app.util.dpToPx
import app.util.getColor
import app.util.showDialogAllowingStateLoss
import app.ui.model.RuleViewModel
import app.viewmodel.CheckInViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import app.decoration.GridSpacingDecoration

class CheckInDialog : BindingHostFragment<RecyclerBinding>(R.layout.dialog_check_in) {

    private val tagHolder : DialogTag = DialogTag()
    /**
     * Null until initViews creates it. The safe call in the list observer drops any list that
     * arrives while it is null.
     */
    var adapter: CheckInAdapter? = null

    private var subscribeDialog: SubscribeDialog? = null

    override fun getThemeResId() = R.style.AppDialogTheme

    val viewModel : CheckInViewModel by viewModels()

    override fun onViewBound() {
        viewModel.registerCommonEvent(this)

        observeFragmentFlow(viewModel.checkInSource, CheckInCoinsObserver(this)::invoke)
        // Each emitted list is copied into a new mutable list before it is handed to
        // setDiffNewData.
        observeFragmentFlow(CheckInModelListFlow(viewModel.checkInSource)) { data ->
            adapter?.setDiffNewData(data.toMutableList())
        }
        collectFragmentFlow(viewModel.userSource, CheckInDismissObserver(this)::invoke)

        // Tied to viewLifecycleOwner. Any Boolean payload dismisses the dialog, whatever its
        // value.
        FlowBus.subscribe<Boolean>("event_user_info_updated",viewLifecycleOwner){
            dismiss()
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        isCancelable = false
        binding.let{ binding->
            val textView = binding.emptyText
            // LinkMovementMethod is needed for the ClickableSpan to receive taps. The transparent
            // highlight hides the press highlight.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
            val text = SpannableStringBuilder()
            text.append(getString(R.string.check_in_pro))
            val colorSpan = ForegroundColorSpan(requireContext().getColor(R.color.color_ffd13a))
            // Nothing is appended between start2 and start1, so both equal the length of
            // check_in_pro. Both spans therefore cover only the become_pro text, e.g. 10..16 for a
            // 10-char prefix and a 6-char suffix.
            val start2 = text.length
            val clickSpan = object : ClickableSpan(){
                override fun onClick(view: View) {
                    // A new dialog is made only when none exists or the previous one's dialog is
                    // gone or hidden. This stops repeated taps from stacking dialogs.
                    if (subscribeDialog == null || subscribeDialog?.dialog == null || subscribeDialog?.dialog?.isShowing == false){
                        val bundle = Bundle().apply {
                            putInt("source",214)
                        }
                        val dialog = SubscribeDialog().apply {
                            arguments = bundle
                        }
                        subscribeDialog = dialog
                        dialog.showDialogAllowingStateLoss(childFragmentManager,"SubscribeDialog")
                    }
                }
            }
            val start1 = text.length
            text.append(getString(R.string.become_pro))
            text.setSpan(clickSpan, start1,text.length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            text.setSpan(colorSpan, start2,text.length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // Sets an immutable copy of the built text.
            textView.text = SpannedString(text)
            val layoutManager = GridLayoutManager(requireContext(),4,RecyclerView.VERTICAL,false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Item 6 spans two of the four columns. Items 4 and 5 fill columns 0-1 of
                        // the second row, so item 6 takes columns 2-3 and seven items fill two
                        // rows exactly.
                        return if (position == 6) {
                            2
                        } else {
                            1
                        }
                    }
                }
            }
            binding.recyclerView.let {
                it.layoutManager = layoutManager
                val horizontalSpacing = requireContext().dpToPx(8f)
                val verticalSpacing = requireContext().dpToPx(6f)
                it.addItemDecoration(GridSpacingDecoration(horizontalSpacing, verticalSpacing))
                adapter = CheckInAdapter()
                it.adapter = adapter
            }
            binding.setListItem(tagHolder)
        }
    }


    /** The dialog's handler (the binding's listItem): check in, or close. */
    inner class DialogTag {
        @JvmField
        val dialog: CheckInDialog = this@CheckInDialog

        /**
         * Sends RuleEvents.Daily to whichever handler intentHandler currently holds.
         */
        fun onCheckIn() {
            viewModel.intentHandler.value.handle(RuleViewModel.RuleEvents.Daily)
        }
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
