/*
 * A runnable, posted by RetryImageClickListener, that rebinds a row with "payload_load_loading".
 * The payload convert then rebinds the model, so the reset load state and progress become visible.
 */
package app.ui.adapter

import app.databinding.ServiceImageLoadBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class LoadingPayloadRunnable(
    private val adapter: ServiceImageAdapter,
    private val holder: BaseDataBindingHolder<ServiceImageLoadBinding>,
) : Runnable {
    override fun run() {
        val absoluteAdapterPosition = holder.absoluteAdapterPosition
        adapter.notifyItemChanged(absoluteAdapterPosition, "payload_load_loading")
    }
}
