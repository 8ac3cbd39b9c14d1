/*
 * Shows a bottom-sheet menu for a work comment whose layout receives a handler exposing this
 * dialog and a selected flag. onAttach reads the delete flag from the arguments before initViews
 * passes it to the binding, so the arguments must be set before the fragment attaches.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.StyleRes
import app.binding2.BindingFragment
import app.databinding.ChoiceButtonsBinding
import com.pelnoren.bkfire.club.R

class WorkCommentMenuDialog : BindingFragment<ChoiceButtonsBinding>(R.layout.dialog_work_comment_menu) {
    private val menuHandler = MenuActionHandler()
    var deleteEnabled = false
    var onEditCallback: (() -> Unit)? = null
    var onReplyCallback: (() -> Unit)? = null
    var onReportCallback: (() -> Unit)? = null

    @StyleRes
    override fun getThemeResId() = R.style.AppBottomSheetDialogTheme

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        binding.run {
            setChoiceItem(menuHandler)
            setSelected(deleteEnabled)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.also {
            // A missing key reads as false.
            deleteEnabled = it.getBoolean(PARAMS_DELETE)
        }
    }

    inner class MenuActionHandler {
        val dialog: WorkCommentMenuDialog = this@WorkCommentMenuDialog
    }

    companion object {
        const val PARAMS_DELETE = "params_delete"
    }
}
