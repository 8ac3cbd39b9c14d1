/*
 * Retries an image load on click. It resets the model to loading with zero progress, posts a
 * rebind for the row, and enqueues the same Coil request again.
 */
package app.ui.adapter

import android.view.View
import app.databinding.ServiceImageLoadBinding
import coil.imageLoader
import coil.request.ImageRequest
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.app.model.ServiceImageLoadModel

class RetryImageClickListener(
    val model: ServiceImageLoadModel,
    val binding: ServiceImageLoadBinding,
    val request: ImageRequest,
    val adapter: ServiceImageAdapter,
    val holder: BaseDataBindingHolder<ServiceImageLoadBinding>
) : View.OnClickListener {
    override fun onClick(v: View) {
        //加载触发
        model.loadState = 1
        model.loadProgress = 0
        val payload = LoadingPayloadRunnable(adapter, holder)
        // The notify runs later on the main thread, after this click handler returns.
        v.post(payload)
        val imageLoader = binding.ivImg.context.imageLoader
        imageLoader.enqueue(request)
    }
}
