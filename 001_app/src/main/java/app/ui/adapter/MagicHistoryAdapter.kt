/*
 * Shows a pageable list of history entries, each with a cover image sized to the entry's aspect
 * ratio. Diffing by id and status rebinds a row only when its status changes. The adapter also
 * supports loading more entries at the end of the list.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.databinding.MagicHistoryItemBinding
import app.util.dpToPx
import coil.load
import coil.size.Scale
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.MagicHistory

class MagicHistoryAdapter : BaseQuickAdapter<MagicHistory, BaseDataBindingHolder<MagicHistoryItemBinding>>(R.layout.item_magic_history), LoadMoreModule {

    class MagicHistoryDiffCallback : DiffUtil.ItemCallback<MagicHistory>() {
        override fun areItemsTheSame(oldItem: MagicHistory, newItem: MagicHistory): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MagicHistory, newItem: MagicHistory): Boolean {
            // Only status is compared, so a change to any other field of an entry with the same id
            // does not rebind its row.
            return oldItem.id == newItem.id && oldItem.status == newItem.status
        }
    }

    init {
        setDiffCallback(MagicHistoryDiffCallback())
    }

    override fun convert(holder: BaseDataBindingHolder<MagicHistoryItemBinding>, item: MagicHistory) {
        val binding = holder.dataBinding ?: return
        binding.setHistory(item)
        // The width is fixed at 165.5dp converted to pixels, whatever the entry.
        val rawImageWidth = context.dpToPx(142f + 23.5f)
        var imageWidth = rawImageWidth
        // The height follows the entry's aspect ratio. For example, a width of 400px with a scale
        // of 3×4 gives 400/3*4 = 533px. If either side of the scale is zero, the image is square.
        val rawImageHeight = if (item.scale.width != 0 && item.scale.height != 0) {
            (1f * rawImageWidth / item.scale.width * item.scale.height).toInt()
        } else {
            rawImageWidth
        }
        var imageHeight = rawImageHeight

        val ivCover = binding.ivImg
        val layoutParams = ivCover.layoutParams
        layoutParams.width = imageWidth
        layoutParams.height = imageHeight
        // Reassigning layoutParams makes the view apply the new size.
        ivCover.layoutParams = layoutParams
        // Only the first result's preview is loaded. With no results, no load is started.
        item.result.firstOrNull()?.let {
            val coverUrl = it.preview
            ivCover.load(coverUrl) {
                scale(Scale.FILL)
                placeholder(R.drawable.ic_art_img_default)
                error(R.drawable.ic_art_img_default)
            }
        }
    }
}
