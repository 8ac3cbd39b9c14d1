/*
 * Two-button reset confirmation that can't be cancelled. The sure button runs onSure and then
 * dismisses, and the no button only dismisses.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import app.binding2.BindingHostFragment
import app.databinding.TwoButtonBinding
import app.lifecycle2.setClickHandler
import app.lifecycle2.setLightStatusBar
import com.pelnoren.bkfire.club.R

class ResetImageDialog : BindingHostFragment<TwoButtonBinding>(R.layout.magic_retouch_draw_image_reset_dialog) {
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        (dialog?.window)?.setLightStatusBar(true)
        // Back presses and outside taps can't close it, so one of the buttons must be used.
        isCancelable = false
        binding.btnSure.setClickHandler {
            onSure?.invoke()
            dismiss()
        }
        binding.btnNo.setClickHandler {
            dismiss()
        }
    }

    /**
     * A null value makes the sure button behave like the no button.
     */
    var onSure: (() ->Unit)? = null
}
