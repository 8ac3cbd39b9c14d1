/*
 * Binds a list of art style items into data-bound rows, loads each style's image with Coil and
 * marks one row as selected. The selected row is held in selectedPosition as an adapter position.
 * setSelectedPosition moves that mark and notifies the old and new rows with "payload_selected".
 * For that payload the payload convert only updates the selected flag, so the row is not fully
 * rebound and its image request is not enqueued again. A full bind goes through convert, which
 * sets the model and the selected flag and then enqueues the image request.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import androidx.databinding.ViewDataBinding
import com.pelnoren.bkfire.club.R
import app.databinding.ArtStyleItemBinding
import com.pelnoren.bkfire.club.app.model.ArtImageStyleModel

class ArtImageStyleAdapter : BaseQuickAdapter<ArtImageStyleModel, BaseDataBindingHolder<ViewDataBinding>>(R.layout.item_image_style) {
    /**
     * Starts at 0, so the first row shows as selected before any call to setSelectedPosition.
     */
    private var selectedPosition = 0 // 默认选择

    class ArtImageStyleDiffCallback : DiffUtil.ItemCallback<ArtImageStyleModel>() {
        override fun areItemsTheSame(oldItem: ArtImageStyleModel, newItem: ArtImageStyleModel): Boolean {
            return oldItem.styleId == newItem.styleId
        }

        override fun areContentsTheSame(oldItem: ArtImageStyleModel, newItem: ArtImageStyleModel): Boolean {
            // Only pinned is compared, so during a diff a change in any other field of a style
            // with the same styleId does not rebind its row.
            return oldItem.pinned == newItem.pinned
        }
    }


    init {
        setDiffCallback(ArtImageStyleDiffCallback())
        // Clicks on the pin icon go to the adapter's child click listener rather than to the item
        // click listener.
        addChildClickViewIds(R.id.iv_pin_state)
    }

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: ArtImageStyleModel) {
        val dataBindingHolder = holder

        dataBindingHolder.dataBinding?.let {
            val binding = it as ArtStyleItemBinding

            binding.setArtStyle(item)
            val position = dataBindingHolder.absoluteAdapterPosition
            binding.setSelected(position == selectedPosition)

            // Style id 1 loads no image data, so Coil shows the fallback drawable
            // sel_img_style_no. Every other style shows sel_img_style_default while loading and on
            // error.
            val isNo = item.styleId == 1L

            val data = if (isNo) null else item.imageStyle.img

            val fallbackResId = if (isNo) R.drawable.sel_img_style_no else R.drawable.sel_img_style_default
            binding.ivStyleImg.apply {
                val request = ImageRequest.Builder(context).apply {
                    data(data)
                    target(binding.ivStyleImg)

                    placeholder(fallbackResId)
                    fallback(fallbackResId)
                    error(fallbackResId)

                    scale(Scale.FIT)
                    allowHardware(false)

                    crossfade(false)

                    listener(StyleImageListener(binding))

                }.build()

                Coil.imageLoader(context).enqueue(request)
            }

        }
    }

    fun setSelectedPosition(position: Int) {
        if (position in 0 until data.size) {
            val oldPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(oldPosition, "payload_selected")
            notifyItemChanged(position, "payload_selected")
        }
    }

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: ArtImageStyleModel, payloads: List<Any>) {
        val dataBindingHolder = holder

        super.convert(dataBindingHolder, item, payloads)
        if (payloads.isEmpty()) {
            super.convert(dataBindingHolder, item, payloads)
            return
        }
        payloads.forEach {
            when (it) {
                "payload_selected" -> {
                    dataBindingHolder.dataBinding?.let { binding ->
                        val position = dataBindingHolder.absoluteAdapterPosition
                        (binding as ArtStyleItemBinding).setSelected(position == selectedPosition)
                    }
                }
                else -> {
                    super.convert(dataBindingHolder, item, payloads)
                }
            }
        }
    }
}
