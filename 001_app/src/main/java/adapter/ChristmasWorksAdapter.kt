/*
 * Each PublishedWork is bound into a data-binding card. Whether a card is marked comes from its
 * layout position, minus the header count, compared with selectedIndex. Full binds and
 * "payload_select" binds use that same test, so a caller that changes selectedIndex has to notify
 * both the old row and the new row for the mark to move. The diff callback decides which rows a
 * new list keeps and which it rebinds.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil
import app.databinding.PublishedWorkItemBinding2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.PublishedWork

/**
 * The user's published works on the Christmas upload screen: one card a work, the selected one
 * marked. [selectedIndex] is the selected row (-1 for none); a "payload_select" change redraws only
 * the mark.
 */
class ChristmasWorksAdapter :
    BaseQuickAdapter<PublishedWork, BaseDataBindingHolder<PublishedWorkItemBinding2>>(R.layout.item_christmas_upload),
    LoadMoreModule {

    var selectable = true

    var selectedIndex = -1

    init {
        setDiffCallback(WorksDiffCallback())
    }

    override fun convert(holder: BaseDataBindingHolder<PublishedWorkItemBinding2>, item: PublishedWork) {
        val binding = holder.dataBinding ?: return
        binding.setWork(item)
        // Header rows are not counted. With one header, the card at layout position 3 is row 2 and
        // is marked only when selectedIndex is 2; -1 matches no row.
        binding.setSelected(holder.layoutPosition - headerLayoutCount == selectedIndex)
        binding.executePendingBindings()
    }

    override fun convert(holder: BaseDataBindingHolder<PublishedWorkItemBinding2>, item: PublishedWork, payloads: List<Any>) {
        val binding = holder.dataBinding ?: return
        // Only the selection payload is acted on here; a payload of any other kind binds nothing
        // on this path.
        if (payloads.contains("payload_select")) {
            binding.setSelected(holder.layoutPosition - headerLayoutCount == selectedIndex)
            binding.executePendingBindings()
        }
    }

    /**
     * Rows are matched by id, and a matched row is rebound only when == on the two items says its
     * content changed.
     */
    class WorksDiffCallback : DiffUtil.ItemCallback<PublishedWork>() {
        override fun areItemsTheSame(oldItem: PublishedWork, newItem: PublishedWork): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: PublishedWork, newItem: PublishedWork): Boolean = oldItem == newItem
    }
}
