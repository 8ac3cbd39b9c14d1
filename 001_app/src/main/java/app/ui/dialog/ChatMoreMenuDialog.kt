/*
 * Shows a bottom-sheet menu with a theme that is not draggable, and binds an Action to the layout
 * so that its buttons can reach this dialog.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import app.binding2.BindingFragment
import app.databinding.DialogButtonsBinding
import com.pelnoren.bkfire.club.R

class ChatMoreMenuDialog : BindingFragment<DialogButtonsBinding>(R.layout.dialog_chat_more_menu) {

    override fun getThemeResId(): Int {
        return R.style.AppBottomSheetDialogTheme_NotDraggable
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        val binding = binding

        // Action is an inner class, so the bound object keeps a reference to this dialog, and each
        // call binds a new one.
        binding.setSelectedItem(Action());
    }

    inner class Action {
        /** The dialog the layout's buttons act on (report, cancel). */
        val dialog: ChatMoreMenuDialog get() = this@ChatMoreMenuDialog
    }

}
