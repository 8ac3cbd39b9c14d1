/*
 * Swaps an input row's background between the focused and normal drawables as the listened view
 * gains or loses focus. The type picks both the binding class and the row: 0 is SignInBinding's
 * account row, 1 is EditFormBinding's password row, and any other value is
 * ArtRoomFragmentBinding's bottom layout. The caller must pass a binding that matches the type, or
 * the cast throws ClassCastException on the first focus change.
 */
package app.flow2

import android.view.View
import androidx.databinding.ViewDataBinding
import app.databinding.ArtRoomFragmentBinding
import app.databinding.EditFormBinding
import app.databinding.SignInBinding
import com.pelnoren.bkfire.club.R

class InputFocusListener(
    private val binding: ViewDataBinding,
    private val type: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(
        view: View,
        hasFocus: Boolean,
    ) {
        // The else branch catches every value other than 0 and 1, such as 2 or -1, so an
        // unexpected type falls through to the art-room cast.
        when (type) {
            0 -> {
                val signIn = binding as SignInBinding
                if (hasFocus) {
                    signIn.accountLayout.setBackgroundResource(R.drawable.bg_input_focus)
                } else {
                    signIn.accountLayout.setBackgroundResource(R.drawable.bg_input_normal)
                }
            }
            1 -> {
                val editForm = binding as EditFormBinding
                if (hasFocus) {
                    editForm.passwordRow.setBackgroundResource(R.drawable.bg_input_focus)
                } else {
                    editForm.passwordRow.setBackgroundResource(R.drawable.bg_input_normal)
                }
            }
            else -> {
                val artRoom = binding as ArtRoomFragmentBinding
                if (hasFocus) {
                    artRoom.bottomLayout.setBackgroundResource(R.drawable.bg_input_focus)
                } else {
                    artRoom.bottomLayout.setBackgroundResource(R.drawable.bg_input_normal)
                }
            }
        }
    }
}
