package adapter

import androidx.recyclerview.widget.DiffUtil
import app.databinding.ChristmasWorkItemBinding
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.christmas.entity.ChristmasWorks

/**
 * The contest's works in ranking order: the cover, the place ("No. 1" for the first row) and the
 * vote count with the user's own vote. A tap on the vote count (work_like) is a child click.
 */
class ArtworksAdapter :
    BaseQuickAdapter<ChristmasWorks, BaseDataBindingHolder<ChristmasWorkItemBinding>>(R.layout.item_christmas_works),
    LoadMoreModule {

    init {
        addChildClickViewIds(R.id.work_like)
        setDiffCallback(WorksDiffCallback())
        // The place comes from the row's position, which a diff moves or shifts without binding
        // the row again, so each diffed list binds every row anew.
        getDiffer().addListListener { _, _ -> notifyItemRangeChanged(headerLayoutCount, data.size) }
    }

    override fun convert(holder: BaseDataBindingHolder<ChristmasWorkItemBinding>, item: ChristmasWorks) {
        val binding = holder.dataBinding ?: return
        binding.setWorks(item)
        binding.setPosition(holder.layoutPosition - headerLayoutCount + 1)
        binding.executePendingBindings()
        binding.coverImage.load(item.img.url) {
            placeholder(R.drawable.ic_art_img_default)
            error(R.drawable.ic_art_img_default)
        }
    }

    class WorksDiffCallback : DiffUtil.ItemCallback<ChristmasWorks>() {
        override fun areItemsTheSame(oldItem: ChristmasWorks, newItem: ChristmasWorks): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ChristmasWorks, newItem: ChristmasWorks): Boolean = oldItem == newItem
    }
}
