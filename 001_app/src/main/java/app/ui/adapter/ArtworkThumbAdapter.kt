/*
 * Shows a strip of artwork thumbnails, loading each item's preview image with Coil and marking one
 * row as checked. On a full bind, each row compares selectedPosition with its holder's absolute
 * position. A "pay_selected" payload re-runs only that comparison, so changing the selection does
 * not request the image again. ArtworkThumbDiffCallback decides which rows count as changed when a
 * new list is set.
 */
package app.ui.adapter

import app.databinding.CheckableImageBinding2
import app.model.ArtworkImgModel
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R

class ArtworkThumbAdapter : BaseQuickAdapter<ArtworkImgModel, BaseDataBindingHolder<CheckableImageBinding2>>(
    R.layout.item_artwork_img_thumb_list
) {
    /**
     * Adapter position of the checked thumbnail. It starts at 0, so the first row is checked until
     * the caller changes this value and notifies the old and new rows.
     */
    var selectedPosition = 0

    init {
        setDiffCallback(ArtworkThumbDiffCallback())
    }

    override fun convert(holder: BaseDataBindingHolder<CheckableImageBinding2>, item: ArtworkImgModel) {
        holder.dataBinding?.let { b ->
            b.ivImg.let {
                // Loads the preview url rather than the full image.
                val url = item.serviceImageInfo.preview
                val loader = Coil.imageLoader(it.context)
                val request = ImageRequest.Builder(it.context)
                    .data(url)
                    .target(it)
                    .apply {
                        // The same drawable serves as placeholder while loading and as the error
                        // image.
                        error(R.drawable.img_place_img_list)
                        placeholder(R.drawable.img_place_img_list)
                        scale(Scale.FIT)
                    }
                    .build()
                loader.enqueue(request)
                // For example, with selectedPosition 2 only the holder at position 2 is checked
                // and every other row is unchecked.
                b.isChecked = selectedPosition == holder.absoluteAdapterPosition
            }
        }
    }

    override fun convert(
        holder: BaseDataBindingHolder<CheckableImageBinding2>,
        item: ArtworkImgModel,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.convert(holder = holder, item = item, payloads = payloads)
        } else {
            payloads.forEach {
                // A "pay_selected" payload only refreshes the checked state. Any other payload
                // falls back to the base class handling.
                if (it == "pay_selected") {
                    holder.dataBinding?.let { binding ->
                        binding.isChecked = selectedPosition == holder.absoluteAdapterPosition
                    }
                } else {
                    super.convert(
                        holder = holder,
                        item = item,
                        payloads = payloads
                    )
                }
            }
        }
    }
}
