/*
 * Switches thirdRow's background between the focused and normal input drawables as the watched
 * field gains or loses focus.
 */
package app.flow2

import android.view.View
import app.databinding.BindEmailBinding
import com.pelnoren.bkfire.club.R

class EmailFocusListener(private val binding: BindEmailBinding) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.thirdRow.setBackgroundResource(R.drawable.bg_input_focus)
        } else {
            binding.thirdRow.setBackgroundResource(R.drawable.bg_input_normal)
        }
    }
}
