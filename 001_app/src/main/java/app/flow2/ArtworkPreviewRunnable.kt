package app.flow2

import app.databinding.WeeklyTopItemBinding
import app.imageutils.ViewBlurUtils

/**
 * When run, applies the default blur using cover1 (the first artwork) and cover4 (its info
 * background) from the held binding.
 */
class ArtworkPreviewRunnable(
    private val binding: WeeklyTopItemBinding,
) : Runnable {
    public override fun run() {
        ViewBlurUtils.applyDefaultBlur(binding.cover1, binding.cover4)
    }
}
