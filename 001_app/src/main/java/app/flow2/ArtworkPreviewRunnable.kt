package app.flow2

import app.databinding.WeeklyTopItemBinding
import app.imageutils.ViewBlurUtils

/**
 * When run, applies the default blur using imgArtworkFirst and imgInfoBgFirst from the held
 * binding.
 */
class ArtworkPreviewRunnable(
    private val binding: WeeklyTopItemBinding,
) : Runnable {
    public override fun run() {
        ViewBlurUtils.applyDefaultBlur(binding.imgArtworkFirst, binding.imgInfoBgFirst)
    }
}
