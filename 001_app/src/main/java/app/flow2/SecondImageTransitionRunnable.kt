/*
 * When run, a Runnable that applies the default blur with cover2 and cover5 of the weekly top
 * item.
 */
package app.flow2

import app.databinding.WeeklyTopItemBinding
import app.imageutils.ViewBlurUtils

class SecondImageTransitionRunnable(private val binding: WeeklyTopItemBinding) : Runnable {
    override fun run() {
        ViewBlurUtils.applyDefaultBlur(binding.cover2, binding.cover5)
    }
}
