/*
 * Forwards only user-made slider changes to SamplerStepsDialog.onStepsChanged, truncated to Int;
 * nothing is called when the callback is null.
 */
package app.ui.dialog

import com.google.android.material.slider.BaseOnChangeListener
import com.google.android.material.slider.Slider

class SliderValueListener(
    private val host: SamplerStepsDialog,
) : BaseOnChangeListener<Slider> {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) {
            host.onStepsChanged?.invoke(value.toInt())
        }
    }
}
