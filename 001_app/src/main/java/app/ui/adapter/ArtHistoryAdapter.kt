/*
 * Binds ArtHistory records into grid cells that can load more pages, sizing each image view to a
 * fixed width and a height taken from the record's aspect ratio before Coil loads the first
 * result's preview. The diff callback matches rows by id and rebinds them only when the status
 * changes.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import coil.load
import coil.size.Scale
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ArtHistory
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo
import app.databinding.ArtHistoryItemBinding
import app.util.dpToPx

class ArtHistoryAdapter :
    BaseQuickAdapter<ArtHistory, BaseDataBindingHolder<ArtHistoryItemBinding>>(R.layout.item_art_history),
    LoadMoreModule {

    init {
        // List updates go through this callback, so rows are matched and rebound by the rules in
        // ArtHistoryDiffCallback.
        setDiffCallback(ArtHistoryDiffCallback())
    }

    override fun convert(holder: BaseDataBindingHolder<ArtHistoryItemBinding>, item: ArtHistory) {
        val binding = holder.dataBinding
        binding?.let { itemBinding ->
            itemBinding.setArtHistory(item)
            val maxWidth = context.dpToPx(165.5F)
            // A zero width or height would divide by zero, so that case falls back to a square
            // cell.
            val height = if (item.scale.width == 0 || item.scale.height == 0) {
                maxWidth
            } else {
                (maxWidth * 1.0F / item.scale.width * item.scale.height).toInt()
            }
            with(itemBinding.ivImg) {
                val layoutParams = layoutParams
                layoutParams.width = maxWidth
                layoutParams.height = height
                setLayoutParams(layoutParams)
            }
            val image =
                if (item.result.isNotEmpty()) item.result[0] as ServiceImageInfo else null
            image?.let {
                val url = image.preview
                with(itemBinding.ivImg) {
                    load(url) {
                        scale(Scale.FILL)
                        placeholder(R.drawable.ic_art_img_default)
                        error(R.drawable.ic_art_img_default)
                    }
                }
            }
        }
    }

    class ArtHistoryDiffCallback : DiffUtil.ItemCallback<ArtHistory>() {
        override fun areItemsTheSame(oldItem: ArtHistory, newItem: ArtHistory): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ArtHistory, newItem: ArtHistory): Boolean {
            // No other field is compared, so a change elsewhere in an item with the same id and
            // status does not rebind its row.
            return oldItem.id == newItem.id && oldItem.status == newItem.status
        }

    }
}
