/*
 * On each focus change, kind decides how target is cast and which single view gets the focus or
 * normal background. The view argument is ignored, so the styled view is fixed by kind and not by
 * the view the listener is attached to. The target must match kind, or the cast throws
 * ClassCastException.
 */
package app.flow2

import android.view.View
import app.databinding.EditFormBinding
import app.databinding.SignInBinding
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.fragment.MagicStyleChangeFragment

/** Switches an input's background between focused and normal; [kind] selects which screen [target] belongs to. */
class InputFocusListener2(val target: Any, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Kind 0 treats target as a SignInBinding and styles passwordLayout, and kind 1 treats it
        // as an EditFormBinding and styles phoneRow.
        when (kind) {
            0 -> {
                val binding = target as SignInBinding
                if (hasFocus) {
                    binding.passwordLayout.setBackgroundResource(R.drawable.bg_input_focus)
                } else {
                    binding.passwordLayout.setBackgroundResource(R.drawable.bg_input_normal)
                }
            }
            1 -> {
                val binding = target as EditFormBinding
                if (hasFocus) {
                    binding.phoneRow.setBackgroundResource(R.drawable.bg_input_focus)
                } else {
                    binding.phoneRow.setBackgroundResource(R.drawable.bg_input_normal)
                }
            }
            else -> {
                // Any kind other than 0 or 1, such as 2 or -1, ends up here and needs target to be
                // a MagicStyleChangeFragment.
                val fragment = target as MagicStyleChangeFragment
                if (hasFocus) {
                    fragment.mHeaderBinding.inputLayout.setBackgroundResource(R.drawable.bg_input_focus)
                } else {
                    fragment.mHeaderBinding.inputLayout.setBackgroundResource(R.drawable.bg_input_normal)
                }
            }
        }
    }
}
