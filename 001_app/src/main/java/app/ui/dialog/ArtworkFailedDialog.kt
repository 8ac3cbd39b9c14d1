/*
 * A non-cancelable dialog fragment that reads an integer type from its arguments and binds a
 * listener exposing the dialog to its layout. newInstance stores the type in a Bundle, onAttach
 * reads it back before the views are built, and the type falls back to 0 when nothing was passed.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding2.BindingHostFragment
import com.pelnoren.bkfire.club.R
import app.databinding.ConfigButtonBinding

class ArtworkFailedDialog : BindingHostFragment<ConfigButtonBinding>(R.layout.dialog_artwork_failed) {

    private val listener = ArtworkFailedListener()

    var type = INITIAL_VALUE

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing arguments or a missing key both leave type at 0.
        type = arguments?.getInt(PARAMS_TYPE) ?: INITIAL_VALUE
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        isCancelable = false
        binding.setConfig(listener)
    }

    inner class ArtworkFailedListener {
        val dialog: ArtworkFailedDialog get() = this@ArtworkFailedDialog
    }

    companion object {
        private const val PARAMS_TYPE = "Params_type"
        private const val INITIAL_VALUE = 0

        fun newInstance(type: Int): ArtworkFailedDialog {
            val bundle = Bundle()
            bundle.putInt(PARAMS_TYPE, type)
            return ArtworkFailedDialog().apply {
                arguments = bundle
            }
        }
    }
}
