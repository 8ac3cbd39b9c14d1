/*
 * A runnable, posted to run later, that asks ServiceImageAdapter to rebind the holder's row with
 * the "payload_load_failed" payload. That payload rebinds the model and gives the share and
 * download buttons the bg_circle_trans background.
 */
package app.ui.adapter

import app.databinding.ServiceImageLoadBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class FailedPayloadRunnable(
    private val adapter: ServiceImageAdapter,
    private val holder: BaseDataBindingHolder<ServiceImageLoadBinding>,
) : Runnable {
    override fun run() {
        val absoluteAdapterPosition = holder.absoluteAdapterPosition
        // A recycled or removed holder reports NO_POSITION, and in that case nothing is notified.
        if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return
        adapter.notifyItemChanged(absoluteAdapterPosition, "payload_load_failed")
    }
}
