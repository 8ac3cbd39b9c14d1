/*
 * Shows a slider for sampler steps that starts at the current value from the arguments and is
 * labelled with the default. Each change is reported through onStepsChanged.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding2.BindingFragment
import com.pelnoren.bkfire.club.R
import app.databinding.SliderBinding

class SamplerStepsDialog : BindingFragment<SliderBinding>(R.layout.dialog_sampler_steps_selector) {
    private var currentSteps = 20
    private var defaultSteps = 20
    var onStepsChanged: ((Int) -> Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // Missing keys fall back to DEFAULT_STEPS, and with no arguments at all both fields
            // keep their initial 20.
            currentSteps = it.getInt("params_cur_steps", DEFAULT_STEPS)
            defaultSteps = it.getInt("params_default_steps", DEFAULT_STEPS)
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        binding.setItem(this)
        binding.setLabel(defaultSteps.toString())
        with(binding.slider) {
            setCustomThumbDrawable(R.drawable.img_slider_thumb)
            // The float value is truncated to Int. The listener is attached before the starting
            // value is set, so that assignment can also reach onStepsChanged.
            addOnChangeListener { _, value, _ ->
                onStepsChanged?.invoke(value.toInt())
            }
            this.value = currentSteps.toFloat()
        }
    }

    companion object {
        const val DEFAULT_STEPS = 20
    }
}
