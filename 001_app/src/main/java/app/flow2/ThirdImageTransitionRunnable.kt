/*
 * When run, a Runnable that applies the default blur with cover3 and cover6 of the weekly top
 * item.
 */
package app.flow2

import app.databinding.WeeklyTopItemBinding
import app.imageutils.ViewBlurUtils

class ThirdImageTransitionRunnable(private val binding: WeeklyTopItemBinding) : Runnable {
    override fun run() {
        ViewBlurUtils.applyDefaultBlur(binding.cover3, binding.cover6)
    }
}
