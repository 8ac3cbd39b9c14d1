/*
 * Retries a failed image load when it is clicked. It resets the row's load state, enqueues the
 * same request again on Coil's shared image loader and then asks the adapter to rebind that row
 * with the "payload_load_loading" payload.
 */
package app.ui.adapter

import app.databinding.ProgressAvatarBinding
import app.model.ArtworkImgModel
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import android.view.View

/**
 * - 加载失败重新加载点击事件
 **/
class ImageRetryClickListener(
        private val state: ArtworkImgModel,
        private val binding: ProgressAvatarBinding,
        private val request: ImageRequest,
        private val adapter: ArtworkImageAdapter,
        private val holder: BaseDataBindingHolder<ProgressAvatarBinding>
) : View.OnClickListener {

    /**
     * The model is reset before the redraw is posted, so the loading rebind reads the reset
     * values.
     */
    override fun onClick(v: View) {
        state.loadState = 1
        state.loadProgress = 0
        Coil.imageLoader(binding.ivImg.context).enqueue(request)
        // Posting defers the notify until after the current click has been handled on the view's
        // queue.
        binding.ivImg.post(LoadingPayloadRunnable(adapter, holder))
    }

    class LoadingPayloadRunnable(
            private val adapter: ArtworkImageAdapter,
            private val holder: BaseDataBindingHolder<ProgressAvatarBinding>
    ) : Runnable {
        override fun run() {
            adapter.notifyItemChanged(
                    holder.absoluteAdapterPosition,
                    "payload_load_loading"
            )
        }
    }

}
