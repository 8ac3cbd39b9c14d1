/*
 * Downloads the PAG file named by the style's effectPag through DownloadFileUtils and puts it into
 * the binding's animation view. As a suspend function it can only run inside a coroutine.
 */
package app.ui.adapter

import app.databinding.MagicStyleBinding
import com.zhpan.bannerview.BaseViewHolder as ItemHolder
import app.imageutils.DownloadFileUtils
import com.pelnoren.bkfire.club.app.entity.MagicImageStyle
import org.libpag.PAGFile

// Downloads the style's PAG effect and shows it; optionally starts playback on the holder's binding
suspend fun loadMagicEffect(
    binding: MagicStyleBinding,
    style: MagicImageStyle,
    play: Boolean,
    adapter: MagicStyleAdapter,
    holder: ItemHolder<MagicImageStyle>,
) {
    val effectPath = DownloadFileUtils.download(
        binding.animationView.context,
        style.effectPag,
    )
    // A null or blank path ends here, with no composition set and no playback.
    if (!effectPath.isNullOrBlank()) {
        val pagFile = PAGFile.Load(effectPath)
        if (pagFile != null) {
            binding.animationView.setComposition(pagFile)
        }
        // When play is true, the holder must be a MagicStyleAdapter.StyleViewHolder or the cast
        // throws.
        if (play) {
            adapter.playAnimation((holder as MagicStyleAdapter.StyleViewHolder).binding)
        }
    }
}
