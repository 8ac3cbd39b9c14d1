/*
 * Shows service image thumbnails, each loaded from its preview through Coil, and marks as checked
 * the row whose adapter position equals selectedPosition. A diff callback keyed on the image path
 * lets list updates rebind only changed rows. The "pay_selected" payload re-evaluates the check
 * mark without reloading the image.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.databinding.CheckableImageBinding3
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import androidx.databinding.ViewDataBinding
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.model.ServiceImageLoadModel

class ServiceImageAdapter2 : BaseQuickAdapter<ServiceImageLoadModel, BaseDataBindingHolder<ViewDataBinding>>(
    R.layout.item_service_img_thumb_list,
) {
    init {
        this.setDiffCallback(ServiceImageDiffCallback())
    }

    /**
     * Compared as is with the holder's absolute adapter position, with no header offset; 0 checks
     * the first row until set otherwise.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: ServiceImageLoadModel) {
        val dataBindingHolder = holder
        val dataBinding = dataBindingHolder.dataBinding as CheckableImageBinding3?
        if (dataBinding != null) {
            val imageView = dataBinding.ivImg
            val path = item.serviceImageInfo.preview

            val imageLoader = Coil.imageLoader(imageView.context)
            // The same drawable serves as the placeholder while loading and as the error image,
            // and failures are logged by ImageLoadListener3.
            val request = ImageRequest.Builder(imageView.context)
                .data(path)
                .target(imageView).apply {
                    error(R.drawable.img_place_img_list)
                    placeholder(R.drawable.img_place_img_list)
                    scale(Scale.FIT)
                    listener(ImageLoadListener3())
                }.build()
            imageLoader.enqueue(request)
            dataBinding.setChecked(this.selectedPosition == dataBindingHolder.absoluteAdapterPosition)
        }
    }

    class ServiceImageDiffCallback : DiffUtil.ItemCallback<ServiceImageLoadModel>() {
        override fun areItemsTheSame(
            oldItem: ServiceImageLoadModel,
            newItem: ServiceImageLoadModel,
        ): Boolean {
            return oldItem.serviceImageInfo.path == newItem.serviceImageInfo.path
        }

        override fun areContentsTheSame(
            oldItem: ServiceImageLoadModel,
            newItem: ServiceImageLoadModel,
        ): Boolean {
            // Besides the path, a change in loadState or loadProgress marks the row as changed.
            // With no change payload supplied, that row is fully rebound.
            return oldItem.serviceImageInfo.path == newItem.serviceImageInfo.path && oldItem.loadState == newItem.loadState && oldItem.loadProgress == newItem.loadProgress
        }
    }

    override fun convert(
        holder: BaseDataBindingHolder<ViewDataBinding>,
        item: ServiceImageLoadModel,
        payloads: List<Any>,
    ) {
        val dataBindingHolder = holder
        if (payloads.isEmpty()) {
            super.convert(dataBindingHolder, item, payloads)
        } else {
            for (payload in payloads) {
                // Only the check mark is rebound here; any other payload falls back to the base
                // class's payload bind.
                if (payload == "pay_selected") {
                    val dataBinding = dataBindingHolder.dataBinding as CheckableImageBinding3?
                    if (dataBinding != null) {
                        dataBinding.setChecked(
                            this.selectedPosition == dataBindingHolder.absoluteAdapterPosition)
                    }
                } else {
                    super.convert(dataBindingHolder, item, payloads)
                }
            }
        }
    }
}
