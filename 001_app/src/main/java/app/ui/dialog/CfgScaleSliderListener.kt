/*
 * Forwards slider moves made by the user to the dialog's onScaleChanged callback and ignores value
 * changes made from code.
 */
package app.ui.dialog

import com.google.android.material.slider.Slider

class CfgScaleSliderListener(private val dialog: CfgScaleDialog) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) {
            if (dialog.onScaleChanged != null) {
                dialog.onScaleChanged?.invoke(value)
            }
        }
    }
}
