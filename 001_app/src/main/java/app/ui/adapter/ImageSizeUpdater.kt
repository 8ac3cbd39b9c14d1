/*
 * Serves as a progress callback for one service image row. It keeps only the second argument as
 * the model's loadProgress and ignores the other three. It then asks the adapter to refresh that
 * holder's row with the "payload_change_progress" payload, so the row updates its progress without
 * a full rebind.
 */
package app.ui.adapter

import app.databinding.ServiceImageLoadBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.app.model.ServiceImageLoadModel

internal class ImageSizeUpdater(
    val imageModel: ServiceImageLoadModel,
    val binding: ServiceImageLoadBinding,
    val adapter: ServiceImageAdapter,
    val holder: BaseDataBindingHolder<ServiceImageLoadBinding>,
): (Boolean, Int, Long, Long) -> Unit {
    override fun invoke(p0: Boolean, p1: Int, p2: Long, p3: Long) {
        imageModel.loadProgress = p1
        // The notify is queued on the image view rather than run inline. The position is read when
        // the runnable runs, so it is the holder's position at that time.
        binding.ivImg.post {
            adapter.notifyItemChanged(holder.absoluteAdapterPosition, "payload_change_progress")
        }
    }
}
