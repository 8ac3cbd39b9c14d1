/*
 * Binds artwork images in a list and shows each one's load state, progress and action buttons. The
 * full bind starts a Coil load into the row's image view and registers a progress callback under
 * the image URL. The callback posts a partial rebind for the row that is bound at that moment. The
 * payload bind handles the loading, progress, success and failed payloads: it rebinds the item,
 * then adds blur backgrounds or plain circle backgrounds to the buttons. Rows match by image path,
 * and a change in load state or progress counts as a content change.
 */
package app.ui.adapter

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import app.databinding.ProgressAvatarBinding
import app.image.ProgressListeners
import app.imageutils.ViewBlurUtils
import app.model.ArtworkImgModel
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R

class ArtworkImageAdapter :
    BaseQuickAdapter<ArtworkImgModel, BaseDataBindingHolder<ProgressAvatarBinding>>(R.layout.item_artwork_img_list) {
    init {
        setDiffCallback(object : DiffUtil.ItemCallback<ArtworkImgModel>() {
            override fun areItemsTheSame(
                oldItem: ArtworkImgModel, newItem: ArtworkImgModel
            ): Boolean {
                // Rows are the same image when the server paths match, so a path change shows up
                // as a removal and an insert, not an update.
                return oldItem.serviceImageInfo.path == newItem.serviceImageInfo.path
            }

            override fun areContentsTheSame(
                oldItem: ArtworkImgModel, newItem: ArtworkImgModel
            ): Boolean {
                // Load state and progress are part of the content, so a progress tick alone marks
                // the row as changed and leads to a rebind.
                return oldItem.serviceImageInfo.path == newItem.serviceImageInfo.path &&
                        oldItem.loadState == newItem.loadState &&
                        oldItem.loadProgress == newItem.loadProgress
            }
        })
        // Taps on these three buttons go to the base adapter's child-click dispatch, not to the
        // row click.
        addChildClickViewIds(R.id.iv_download, R.id.iv_share, R.id.iv_upload)
    }


    var onItemAction: ((View, Int) -> Unit)? = null
    var isEditMode: Boolean = false

    public override fun convert(holder: BaseDataBindingHolder<ProgressAvatarBinding>, item: ArtworkImgModel) {
        val binding = holder.dataBinding ?: return
        binding.setItem(item)
        binding.setSelected(isEditMode)
        // The name comes from the adapter position, so the row at absolute position 3 gets
        // "shareImg_3", and a rebind at another position gives it a new name.
        val shareImgTransitionName = "shareImg_" + holder.absoluteAdapterPosition
        ViewCompat.setTransitionName(binding.ivImg, shareImgTransitionName)
        val imageUrl = item.serviceImageInfo.url
        val imageView = binding.ivImg
        Coil.imageLoader(imageView.context).enqueue(ImageRequest.Builder(imageView.context).apply {
            data(imageUrl)
            target(imageView)
            error(R.drawable.ic_artwork_img_load_error)
            scale(Scale.FIT)
            // This keeps decoded bitmaps out of hardware memory, so their pixels can still be read
            // and drawn in software.
            allowHardware(false)
            listener(ImageLoadListener2(item, item, binding, this@ArtworkImageAdapter, holder, item, binding, holder))
            crossfade(false)
            // 按url注册加载进度回调
            val progressUrl = item.serviceImageInfo.url
            if (!progressUrl.isBlank()) {
                // A later registration for the same URL goes into the same entry in
                // listenersByUrl, and the callback captures this holder and binding.
                ProgressListeners.listenersByUrl.put(progressUrl) { _, _, _, _ ->
                    holder.itemView.post {
                        val position = holder.absoluteAdapterPosition
                        // Adapter positions count header views but data does not, so with one
                        // header, position 3 maps to data index 2.
                        val current = data.getOrNull(position - headerLayoutCount)
                        // The holder may have been recycled for another image since the load
                        // began, so the update is dropped when the path no longer matches.
                        if (current == null || current.serviceImageInfo.path != item.serviceImageInfo.path) {
                            return@post
                        }
                        binding.setItem(current)
                        notifyItemChanged(position, "payload_change_progress")
                    }
                }
            }
        }.build())
        // This clears any click listener left on a recycled image view.
        imageView.setOnClickListener(null)
    }

    public override fun convert(
        holder: BaseDataBindingHolder<ProgressAvatarBinding>,
        item: ArtworkImgModel,
        payloads: List<Any>
    ) {
        // Each payload below rebinds the item first and then changes only its own buttons.
        if (payloads.isEmpty()) super.convert(holder, item, payloads)
        val binding = holder.dataBinding
        binding?.setItem(item)
        payloads.forEach { payload ->
            when (payload) {
                "payload_load_loading", "payload_change_progress" -> {
                    val viewBinding = holder.dataBinding
                    viewBinding?.setItem(item)
                }
                "payload_load_success" -> {
                    val dataBinding = holder.dataBinding
                    dataBinding?.let {
                        it.setItem(item)
                        // Each button gets a blurred background taken from the loaded image behind
                        // it.
                        ViewBlurUtils.applyDefaultBlur(it.ivImg, it.ivShare)
                        ViewBlurUtils.applyDefaultBlur(it.ivImg, it.ivDownload)
                        ViewBlurUtils.applyDefaultBlur(it.ivImg, it.ivUpload)
                    }
                }
                "payload_load_failed" -> {
                    val dataBinding = holder.dataBinding
                    dataBinding?.let {
                        it.setItem(item)
                        // On failure only the share and download buttons get the plain circle
                        // background; the upload button keeps its current background.
                        it.ivShare.setBackgroundResource(R.drawable.bg_circle_trans)
                        it.ivDownload.setBackgroundResource(R.drawable.bg_circle_trans)
                    }
                }
                else -> super.convert(holder, item, payloads)
            }
        }
    }
}
