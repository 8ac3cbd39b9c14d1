/*
 * Refreshes one artwork row with the "payload_load_success" payload when posted, using the
 * holder's position at run time.
 */
package app.ui.adapter

import app.databinding.ProgressAvatarBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class LoadSuccessNotifier(
    val adapter: ArtworkImageAdapter,
    val holder: BaseDataBindingHolder<ProgressAvatarBinding>
) : Runnable {
    override fun run() {
        adapter.notifyItemChanged(holder.absoluteAdapterPosition, "payload_load_success")
    }
}
