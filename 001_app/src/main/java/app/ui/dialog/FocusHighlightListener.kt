/*
 * Switches the code row's background between the focused and normal drawables as focus changes.
 * The binding type is checked at runtime, so a binding that isn't an EditFormBinding changes
 * nothing.
 */
package app.ui.dialog

import android.view.View
import app.databinding.EditFormBinding
import com.pelnoren.bkfire.club.R

class FocusHighlightListener<T>(private val binding: T) : View.OnFocusChangeListener{

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when(binding){
            is EditFormBinding -> {
                if (hasFocus) {
                    binding.codeRow.setBackgroundResource(R.drawable.bg_input_focus)
                } else {
                    binding.codeRow.setBackgroundResource(R.drawable.bg_input_normal)
                }
            }
        }

    }
}
