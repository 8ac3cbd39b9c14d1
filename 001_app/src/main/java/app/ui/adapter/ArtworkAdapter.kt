/*
 * Shows Artwork entries in a load-more list, drawing each one either as a small staggered-grid
 * card or as a large card, depending on layoutMode. A full bind sizes the small image to the
 * artwork's aspect ratio, fills the like bindings and queues two Coil loads of the same preview
 * URL. The diff callback matches items by id and returns a like payload when only the star fields
 * changed, so the payload-aware convert refreshes likes without reloading images. A mode-change
 * payload only swaps which layout is visible.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.databinding.ArtworkDetailBinding2
import app.lifecycle2.hide
import app.lifecycle2.show
import app.model.LayoutMode
import app.util.dpToPx
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.Artwork

class ArtworkAdapter : BaseQuickAdapter<Artwork, BaseDataBindingHolder<ArtworkDetailBinding2>>(R.layout.item_works), LoadMoreModule {
    /**
     * Read only inside convert, so setting it does not change rows already on screen until they
     * are rebound, for example with PAYLOAD_CHANGE_MODEL.
     */
    var layoutMode: LayoutMode = LayoutMode.StaggeredGrid
    
    init {
        setDiffCallback(ArtworkDiffCallback())
        // The like counters in both layouts are registered so taps on either one reach the
        // adapter's child-click listener.
        addChildClickViewIds(R.id.tv_like_number_big)
        addChildClickViewIds(R.id.tv_like_number_small)
    }
    
    override fun convert(holder: BaseDataBindingHolder<ArtworkDetailBinding2>, item: Artwork) {
        val binding = holder.dataBinding ?: return
        val context = binding.root.context
        val minWidth = context.dpToPx(165.5f)
        // Height follows the image's aspect ratio at a fixed width. For example, if minWidth is
        // 497 px and the image is 1000x1500, the ratio is 0.497 and the height is 745. If either
        // dimension is zero, the card is square.
        val minHeight = if (item.imageSize.width != 0 && item.imageSize.height != 0) {
            val ratio = 1.0f * minWidth / item.imageSize.width
            
            (item.imageSize.height * ratio).toInt()
        } else minWidth
        
        val smallImage = binding.ivWorkSmall
        val imageParams = smallImage.layoutParams
        imageParams.height = minHeight
        smallImage.layoutParams = imageParams
        binding.setArtwork(item)
        binding.setLiked(item.starStatus == 1)
        binding.setCount(item.star)
        val previewUrl = item.preview
        // FILL crops the preview to cover the small view, whose height was just set from the
        // aspect ratio.
        val smallRequest = ImageRequest.Builder(smallImage.context)
            .data(previewUrl)
            .target(smallImage)
            .also { request ->
                request.scale(Scale.FILL)
                request.placeholder(R.drawable.ic_art_img_default)
                request.error(R.drawable.ic_art_img_default)
            }
            .build()
        Coil.imageLoader(smallImage.context).enqueue(smallRequest)
        
        val bigImage = binding.ivWorkBig
        // size(Int) asks Coil for a square target of this many pixels, and FIT scales the preview
        // to fit inside it.
        val bigImageMinHeight = bigImage.context.dpToPx(363f)
        val bigRequest = ImageRequest.Builder(bigImage.context)
            .data(previewUrl)
            .target(bigImage)
            .also { request ->
                request.scale(Scale.FIT)
                request.size(bigImageMinHeight)
                request.placeholder(R.drawable.ic_art_img_default)
                request.error(R.drawable.ic_art_img_default)
            }
            .build()
        Coil.imageLoader(bigImage.context).enqueue(bigRequest)
        
        val smallLayout = binding.clSmall
        val bigLayout = binding.clBig
        // Both images are loaded whatever the mode, so a later PAYLOAD_CHANGE_MODEL only toggles
        // visibility and needs no new request.
        if (layoutMode == LayoutMode.StaggeredGrid) {
            smallLayout.show()
            bigLayout.hide()
        } else {
            smallLayout.hide()
            bigLayout.show()
        }
    }
    
    override fun convert(holder: BaseDataBindingHolder<ArtworkDetailBinding2>, item: Artwork, payloads: List<Any>) {
        // Non-empty payloads mean a partial refresh. An empty list falls through to super, which
        // leads to the full convert above.
        if (payloads.isNotEmpty()) {
            payloads.forEach { payload ->
                when(payload) {
                    PAYLOAD_UPLOAD_LIKE -> {
                        // forEach is inline, so this return leaves convert itself and skips any
                        // remaining payloads.
                        val binding = holder.dataBinding ?: return
                        binding.setLiked(item.starStatus == 1)
                        binding.setCount(item.star)
                    }
                    
                    PAYLOAD_CHANGE_MODEL -> {
                        val binding = holder.dataBinding ?: return
                        val smallLayout = binding.clSmall
                        val bigLayout = binding.clBig
                        if (layoutMode == LayoutMode.StaggeredGrid) {
                            smallLayout.show()
                            bigLayout.hide()
                        } else {
                            smallLayout.hide()
                            bigLayout.show()
                        }
                    }
                }
            }
        } else {
            super.convert(holder, item, payloads)
        }
    }
    
    class ArtworkDiffCallback : DiffUtil.ItemCallback<Artwork>() {
        override fun areItemsTheSame(oldItem: Artwork, newItem: Artwork): Boolean {
            return oldItem.id == newItem.id
        }
        
        override fun areContentsTheSame(oldItem: Artwork, newItem: Artwork): Boolean {
            // vip counts as content but gets no payload of its own, so a vip-only change reaches
            // super.getChangePayload and causes a full rebind.
            return oldItem.star == newItem.star && oldItem.starStatus == newItem.starStatus && oldItem.vip == newItem.vip
        }
        
        override fun getChangePayload(oldItem: Artwork, newItem: Artwork): Any? {
            return if (oldItem.star != newItem.star || oldItem.starStatus != newItem.starStatus) {
                PAYLOAD_UPLOAD_LIKE
            } else {
                super.getChangePayload(oldItem, newItem)
            }
        }
    }
    
    companion object {
        const val PAYLOAD_UPLOAD_LIKE = "payload_upload_like"
        const val PAYLOAD_CHANGE_MODEL = "payload_change_model"
    }
}
