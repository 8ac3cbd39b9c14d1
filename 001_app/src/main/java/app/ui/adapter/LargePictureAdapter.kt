/*
 * Shows full-size pictures, each given as a string that is passed to Coil as the image data. Each
 * bind gives the photo view a "shareImg_<position>" transition name, the same pattern
 * ServiceImageAdapter uses. It then enqueues a request that fits the image and shows a default
 * drawable while loading and on error. Taps on the photo view are reported as child clicks.
 */
package app.ui.adapter

import androidx.core.view.ViewCompat
import app.databinding.PhotoViewBinding
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Scale
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import androidx.databinding.ViewDataBinding
import com.pelnoren.bkfire.club.R

class LargePictureAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<ViewDataBinding>>(
    R.layout.item_large_picture
) {
    init {
        // Registers photo_view so that taps on it reach the adapter's child click listener.
        addChildClickViewIds(R.id.photo_view)
    }

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: String) {
        (holder as BaseDataBindingHolder<*>).dataBinding?.let { binding ->
            binding as PhotoViewBinding
            val path = item
            // For example, the item at position 3 gets the transition name "shareImg_3".
            ViewCompat.setTransitionName(
                binding.photoView,
                "shareImg_" + holder.absoluteAdapterPosition
            )
            val imageLoader = binding.photoView.context.imageLoader
            val request = ImageRequest.Builder(binding.photoView.context)
                .data(path)
                .target(binding.photoView)
                .apply {
                    scale(Scale.FIT)
                    // Hardware bitmaps and crossfade are both turned off, so the view receives a
                    // plain software bitmap with no transition drawable.
                    allowHardware(false)
                    crossfade(false)
                    error(R.drawable.ic_art_img_default)
                    placeholder(R.drawable.ic_art_img_default)
                }
                .build()
            imageLoader.enqueue(request)
        }
    }
}
