/*
 * Asks ArtworkImageAdapter to rebind the holder's row with "payload_load_failed", using the
 * position the holder has at the moment the runnable runs.
 */
package app.ui.adapter

import app.databinding.ProgressAvatarBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class LoadFailedRunnable(
        private val adapter: ArtworkImageAdapter,
        private val holder: BaseDataBindingHolder<ProgressAvatarBinding>
) : Runnable {

    override fun run() {
        adapter.notifyItemChanged(holder.absoluteAdapterPosition, "payload_load_failed")
    }

}
