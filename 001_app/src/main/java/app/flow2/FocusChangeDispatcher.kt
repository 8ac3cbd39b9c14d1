package app.flow2

import android.view.View
import app.databinding.BindEmailBinding
import com.pelnoren.bkfire.club.R
import com.google.android.material.textfield.e_2

/**
 * mode decides the cast of target: 0 expects a BindEmailBinding, any other value an e_2; a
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
                val edit = target as e_2
                edit.l = hasFocus
                edit.q()
                // Losing focus additionally calls t(false) and clears m.
                if (!hasFocus) {
                    edit.t(false)
                    edit.m = false
                }
            }
        }
    }
}
