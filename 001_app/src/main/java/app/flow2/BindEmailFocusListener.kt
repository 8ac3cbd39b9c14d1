/*
 * Swaps the first input row's background between the focus and normal drawables as the watched
 * view gains or loses focus, so the row shows which field is active.
 */
package app.flow2

import android.view.View
import com.pelnoren.bkfire.club.R
import app.databinding.BindEmailBinding

class BindEmailFocusListener(private val binding: BindEmailBinding) : View.OnFocusChangeListener {
    override fun onFocusChange(baseView: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.firstRow.setBackgroundResource(R.drawable.bg_input_focus)
        } else {
            binding.firstRow.setBackgroundResource(R.drawable.bg_input_normal)
        }
    }
}
