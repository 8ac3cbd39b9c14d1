package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.databinding.LoraItemBinding
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import androidx.databinding.ViewDataBinding
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.Lora

class CharacterAdapter : BaseQuickAdapter<Lora, BaseDataBindingHolder<ViewDataBinding>>(R.layout.item_character) {

    init {
        setDiffCallback(LoraDiffCallback())
    }
    /**
     * -1 means nothing is selected; convert compares this with each holder's absolute adapter
     * position.
     */
    var selectedPosition = -1

    /**
     * Convert item data to ViewHolder
     * @param holder ViewHolder
     * @param item   Item data
     */
    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: Lora) {
        (holder.dataBinding as LoraItemBinding?)?.let { binding ->
            // Set the data to the binding
            binding.lora = item
            // Selection is tied to a position, not to an item, so it must be updated when items
            // move.
            binding.selected = holder.absoluteAdapterPosition == selectedPosition
            val backgroundColor = context.getColor(R.color.color_4d383845)
            binding.name.setBackgroundColor(backgroundColor)

            val position = holder.absoluteAdapterPosition
            val view = binding.img
            val imageUrl : String?
            // Load the image using Coil
            if(position ==0 && item.img.isNullOrBlank()){
                val imageLoader = Coil.imageLoader(view.context)
                // Hardware bitmaps are disabled in both requests, since their pixels cannot be
                // read back.
                val request = ImageRequest.Builder(view.context)
                    .data(null)
                    .target(view)
                    .fallback(R.drawable.img_no_character)
                    .placeholder(R.drawable.img_no_character)
                    .crossfade(false)
                    .allowHardware(false)
                    .listener(CharacterImageListener(binding))
                    .build()

                imageLoader.enqueue(request)
            }
            else {
                // Any other row loads item.img; a failed load shows the placeholder drawable.
                imageUrl = item.img
                val imageLoader = Coil.imageLoader(view.context)
                val request = ImageRequest.Builder(view.context)
                    .data(imageUrl)
                    .target(view)
                    .placeholder(R.drawable.img_character_placeholder)
                    .error(R.drawable.img_character_placeholder)
                    .crossfade(false)
                    .allowHardware(false)
                    .listener(ImageLoadListener(binding))
                    .build()

                imageLoader.enqueue(request)
            }


        }
    }

    /**
     * Called with payloads; falls back to a full bind when the payload list is empty.
     *
     * @param holder  ViewHolder
     * @param item    Item data
     * @param payloads Payloads of the data
     */
    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: Lora, payloads: List<Any>) {
        // An empty list means a full rebind.
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else {
            // Only "payload_select" is handled: it refreshes the selected flag without reloading
            // the image. Other payloads are ignored.
            payloads.forEach { payload ->
                when (payload) {
                    "payload_select" -> {
                        (holder.dataBinding as LoraItemBinding?)?.let { binding ->
                            binding.selected = holder.absoluteAdapterPosition == selectedPosition
                        }
                    }
                }
            }
        }
    }

    // DiffUtil.ItemCallback for calculating differences between old and new lists
    class LoraDiffCallback : DiffUtil.ItemCallback<Lora>() {
        override fun areItemsTheSame(oldItem: Lora, newItem: Lora): Boolean {
            // Items are matched by name, so two Loras with the same name count as one item.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: Lora, newItem: Lora): Boolean {
            // Contents are compared by equality, so a matched item with changed data is rebound;
            // changes in selection need an explicit notify.
            return oldItem == newItem
        }
    }
}
