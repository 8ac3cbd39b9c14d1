/*
 * Shows a slider for picking a scale value and reports the user's changes through onScaleChanged.
 * onAttach copies the current and default scale from the arguments before the view exists.
 * initViews then sets the slider to currentScale and labels it with initialScale.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding2.BindingFragment
import app.databinding.TextSliderBinding
import com.pelnoren.bkfire.club.R

class CfgScaleDialog : BindingFragment<TextSliderBinding>(R.layout.dialog_cfg_scale_selector) {

    /**
     * Receives each value the user drags the slider to. Values set from code, such as the initial
     * one in initViews, do not reach it.
     */
    var onScaleChanged: ((Float) -> Unit)? = null

    @JvmField
    var currentScale: Float = 7.0f

    @JvmField
    var initialScale: Float = 7.0f

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            setSliderValue(this@CfgScaleDialog)
            setSliderLabel("$initialScale")
            slider.apply {
                setCustomThumbDrawable(R.drawable.img_slider_thumb)
                addOnChangeListener(CfgScaleSliderListener(dialog = this@CfgScaleDialog))
                // The listener is already attached here, but it skips changes that do not come
                // from the user, so this line does not fire onScaleChanged.
                value = currentScale
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Without arguments or without a key, its field stays 7.0.
        arguments?.let { params ->
            currentScale = params.getFloat("params_cur_scale", 7.0f)
            initialScale = params.getFloat("params_default_scale", 7.0f)
        }
    }
}
