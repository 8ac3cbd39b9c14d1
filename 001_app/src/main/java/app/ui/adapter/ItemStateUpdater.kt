/*
 * Receives load-progress callbacks, stores the integer progress on the row model and posts a
 * partial "payload_load_progress" rebind of that row.
 */
package app.ui.adapter

import app.databinding.ProgressAvatarBinding
import app.model.ArtworkImgModel
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ItemStateUpdater(
    val state: ArtworkImgModel,
    val binding: ProgressAvatarBinding,
    val adapter: ArtworkImageAdapter,
    val holder: BaseDataBindingHolder<ProgressAvatarBinding>
) : Function4<Boolean, Int, Long, Long, Unit> {
    override fun invoke(p1: Boolean, p2: Int, p3: Long, p4: Long) {
        this.state.loadProgress = p2
        // Posting through the image view queues the notify on the view's message queue instead of
        // calling the adapter directly from the callback.
        binding.ivImg.post {
            adapter.notifyItemChanged(holder.absoluteAdapterPosition, "payload_load_progress")
        }
    }

}
