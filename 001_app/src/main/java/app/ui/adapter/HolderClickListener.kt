/*
 * Forwards a click on an image row to the owning adapter's onItemAction callback, when one is set.
 */
package app.ui.adapter

import android.view.View
import app.databinding.ProgressAvatarBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * - ViewHolder 点击事件
 **/
class HolderClickListener(
        private val adapter: ArtworkImageAdapter,
        private val holder: BaseDataBindingHolder<ProgressAvatarBinding>
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The position is read at click time, so it reflects moves that happened after the
        // listener was created.
        adapter.onItemAction?.invoke(v, holder.absoluteAdapterPosition)
    }

}
