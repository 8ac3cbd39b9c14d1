/*
 * Swaps the name row's background between the focus and normal drawables each time the watched
 * view gains or loses focus.
 */
package app.ui.dialog

import android.view.View
import app.databinding.EditFormBinding
import com.pelnoren.bkfire.club.R

class FocusBackgroundListener(private val binding: EditFormBinding) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) binding.nameRow.setBackgroundResource(R.drawable.bg_input_focus)
        else binding.nameRow.setBackgroundResource(R.drawable.bg_input_normal)
    }
}
