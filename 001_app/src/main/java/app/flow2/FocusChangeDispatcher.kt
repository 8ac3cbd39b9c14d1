package app.flow2

import android.view.View
import app.databinding.BindEmailBinding
import com.pelnoren.bkfire.club.R
import com.google.android.material.textfield.DropdownMenuEndIconDelegate

/**
 * mode decides the cast of target: 0 expects a BindEmailBinding, any other value a DropdownMenuEndIconDelegate; a
 * mismatch throws ClassCastException.
 */
class FocusChangeDispatcher(private val target: Any, private val mode: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                val binding = target as BindEmailBinding
                if (hasFocus) {
                    binding.secondRow.setBackgroundResource(R.drawable.bg_input_focus)
                } else {
                    binding.secondRow.setBackgroundResource(R.drawable.bg_input_normal)
                }
            }

            else -> {
                val edit = target as DropdownMenuEndIconDelegate
                edit.editTextHasFocus = hasFocus
                edit.refreshIconState()
                // Losing focus additionally unchecks the end icon and clears dropdownPopupDirty.
                if (!hasFocus) {
                    edit.setEndIconChecked(false)
                    edit.dropdownPopupDirty = false
                }
            }
        }
    }
}
