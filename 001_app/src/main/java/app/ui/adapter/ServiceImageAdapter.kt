/*
 * Shows a list of service images, loading each url with Coil while tracking per-row load state and
 * download progress on the ServiceImageLoadModel. A full bind binds the model, sets a
 * shared-element transition name, and builds a request with a ServiceImageRequestListener. It also
 * registers a progress callback under the url in ProgressListeners.listenersByUrl. The callback
 * and the posted payload runnables then call notifyItemChanged with string payloads, and the
 * payload convert handles each payload by rebinding the model and restyling buttons instead of
 * reloading the image.
 */
package app.ui.adapter

import android.view.View
import androidx.core.view.ViewCompat
import app.databinding.ServiceImageLoadBinding
import app.image.ProgressListeners
import app.imageutils.ViewBlurUtils
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Scale
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.model.ServiceImageLoadModel

class ServiceImageAdapter :
    BaseQuickAdapter<ServiceImageLoadModel, BaseDataBindingHolder<ServiceImageLoadBinding>>(R.layout.item_service_img_list) {
    var onEmptyClickListener: (() -> Unit)? = null
    /**
     * Invoked by ServiceImageChildClickListener with the clicked view and the holder's absolute
     * position.
     */
    var onChildClickListener: ((View, Int) -> Unit)? = null

    init {
        setDiffCallback(ServiceImageDiffCallback())
        // Registers the download, share, upload and video views for the adapter's child click
        // handling.
        addChildClickViewIds(R.id.iv_download)
        addChildClickViewIds(R.id.iv_share)
        addChildClickViewIds(R.id.iv_upload)
        addChildClickViewIds(R.id.cl_video)
    }

    override fun convert(holder: BaseDataBindingHolder<ServiceImageLoadBinding>, item: ServiceImageLoadModel) {
        holder.dataBinding?.let { binding ->
            binding.setModel(item)
            // For example, the holder at position 4 gets "shareImg_4", the same naming
            // LargePictureAdapter uses.
            val transName = "shareImg_" + holder.absoluteAdapterPosition
            binding.ivImg.let {
                ViewCompat.setTransitionName(it, transName)
                // The root tag stores the position as of this bind, and it is only refreshed by
                // another full bind.
                binding.root.tag = holder.absoluteAdapterPosition
                val path = item.serviceImageInfo.url
                val imageLoader = it.context.imageLoader
                val request = ImageRequest.Builder(it.context)
                    .data(path)
                    .target(it)
                    .apply {
                        // Sets an error drawable and no placeholder.
                        error(R.drawable.ic_artwork_img_load_error)
                        scale(Scale.FIT)
                        allowHardware(false)
                        crossfade(false)
                        listener(
                            ServiceImageRequestListener(
                                item,
                                item,
                                binding,
                                this@ServiceImageAdapter,
                                holder,
                                item,
                                binding,
                                holder
                            )
                        )
                    }.build()

                // The url serves both as the key in the progress registry and as the value the
                // stale check below compares against. It is captured at bind time, so a later
                // change to the model's url can be detected.
                val listenerKey = item.serviceImageInfo.url
                // Download progress callback for this row's url
                val listener = object : (Boolean, Int, Long, Long) -> Unit {
                    override fun invoke(
                        finished: Boolean,
                        progress: Int,
                        bytesRead: Long,
                        contentLength: Long,
                    ) {
                        // Drops a stale callback once the model's url, or the item now at this
                        // holder's position, differs from the one this listener was registered for.
                        if (item.serviceImageInfo.url != listenerKey ||
                            data.getOrNull(holder.absoluteAdapterPosition - headerLayoutCount)?.serviceImageInfo?.url != listenerKey
                        ) {
                            // With one header, a holder at adapter position 3 is checked against
                            // data[2]. NO_POSITION gives index -2, getOrNull returns null, and the
                            // callback is dropped.
                            return
                        }
                        if (!finished) {
                            // load state 1 means loading
                            val needNotify = item.loadProgress != progress || item.loadState != 1
                            // Only a change in percent or state causes a rebind, so two callbacks
                            // at 40% lead to a single notify.
                            if (needNotify) {
                                item.loadProgress = progress
                                item.loadState = 1
                                binding.setModel(item)
                                // Any exception from notifyItemChanged is swallowed, for example
                                // RecyclerView refusing a notify while it computes a layout. The
                                // new progress is already stored on the model and bound.
                                runCatching {
                                    notifyItemChanged(holder.absoluteAdapterPosition, "payload_change_progress")
                                }
                            }
                        } else {
                            // This branch stores the final progress but leaves loadState
                            // unchanged.
                            item.loadProgress = progress
                            binding.setModel(item)
                            val runnable = SuccessPayloadRunnable(
                                this@ServiceImageAdapter,
                                holder
                            )
                            // Posting to the image view runs the success rebind on the main thread
                            // after this callback returns. The runnable skips the rebind if the
                            // holder no longer has a position.
                            binding.ivImg.post(runnable)
                        }
                    }
                }
                // Blank urls are not registered, so rows without a url never share one registry
                // key.
                if (listenerKey.isNotBlank()) {
                    // A later bind for the same url replaces this callback in the registry.
                    ProgressListeners.listenersByUrl[listenerKey] = listener
                }
                imageLoader.enqueue(request)
                // Removes any click listener left on the image view from earlier use of this
                // holder.
                it.setOnClickListener(null)
            }
        }
    }

    override fun convert(
        holder: BaseDataBindingHolder<ServiceImageLoadBinding>,
        item: ServiceImageLoadModel,
        payloads: List<Any>
    ) {
        // With no payloads, the base class routes the call to the full convert above.
        if (payloads.isEmpty()) {
            super.convert(holder = holder, item = item, payloads = payloads)
        } else {
            payloads.forEach {
                // Progress and loading payloads only rebind the model, so the state views update
                // without a new image request.
                if (it == "payload_change_progress" || it == "payload_load_loading") {
                    holder.dataBinding?.let { binding ->
                        binding.setModel(item)
                    }
                } else if (it == "payload_load_success") {
                    val binding = holder.dataBinding
                    if (binding != null) {
                        binding.setModel(item)
                        binding.ivImg.let {
                            // On success, calls ViewBlurUtils.applyDefaultBlur with the image view
                            // and each of the share, download, video background and upload views.
                            ViewBlurUtils.applyDefaultBlur(
                                it,
                                binding.ivShare,
                            )
                            ViewBlurUtils.applyDefaultBlur(
                                it,
                                binding.ivDownload,
                            )
                            ViewBlurUtils.applyDefaultBlur(
                                it,
                                binding.bgBtnVideo,
                            )
                            ViewBlurUtils.applyDefaultBlur(
                                it,
                                binding.ivUpload,
                            )
                        }
                    }
                } else if (it == "payload_load_failed") {
                    val binding = holder.dataBinding
                    if (binding != null) {
                        binding.setModel(item)
                        // On failure, only share and download get the bg_circle_trans background;
                        // the video and upload views are left unchanged.
                        binding.ivShare.setBackgroundResource(R.drawable.bg_circle_trans)
                        binding.ivDownload.setBackgroundResource(R.drawable.bg_circle_trans)
                    }

                } else {
                    // Unrecognised payloads go to the base class, once for each such payload and
                    // with the whole list each time.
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
