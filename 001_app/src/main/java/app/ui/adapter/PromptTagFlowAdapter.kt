/*
 * Shows each second-level prompt category as a wrapping flow of tag chips inside a
 * ConstraintLayout with a Flow helper. A full bind detaches every chip in the row and puts it into
 * a pool shared by all rows. It then reuses or inflates one chip per tag model and hands the Flow
 * the chip ids in model order. Each chip keeps its binding as its view tag and its model index
 * under view_tag_position. The payload bind uses these to collapse all chips or to match each
 * chip's expanded state to its model's selected flag, without rebuilding the row.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.iterator
import androidx.recyclerview.widget.DiffUtil
import app.databinding.PromptTagBinding
import app.databinding.PromptTagBinding5 as PromptTagsFlowBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.model.PromptTagFlowModel
import com.pelnoren.bkfire.club.app.model.PromptTagSecondClassifyModel

@Suppress("UNCHECKED_CAST")
class PromptTagFlowAdapter :
    BaseQuickAdapter<PromptTagSecondClassifyModel, BaseDataBindingHolder<PromptTagsFlowBinding>>(R.layout.item_prompt_tags_flow) {
    init {
        setDiffCallback(object : DiffUtil.ItemCallback<PromptTagSecondClassifyModel>() {
            override fun areItemsTheSame(
                oldItem: PromptTagSecondClassifyModel, newItem: PromptTagSecondClassifyModel
            ): Boolean {
                // Identity and content both compare only the name, so a category whose tags change
                // but whose name stays the same is not rebound by the diff.
                return oldItem.name == newItem.name
            }

            override fun areContentsTheSame(
                oldItem: PromptTagSecondClassifyModel, newItem: PromptTagSecondClassifyModel
            ): Boolean {
                return oldItem.name == newItem.name
            }
        })
    }

    var onTagClick: ((PromptTagFlowModel) -> Unit)? = null
    /**
     * Returning true lets the tap toggle the tag and reach onTagClick; false refuses it.
     */
    var onTagIntercept: ((PromptTagFlowModel) -> Boolean)? = null

    /**
     * Rows share one pool, so a chip taken from one row can be bound into another; pool access is
     * done under the adapter's lock.
     */
    val recycledTagViews = ArrayList<View>()

    public override fun convert(holder: BaseDataBindingHolder<PromptTagsFlowBinding>, item: PromptTagSecondClassifyModel) {
        val binding = holder.dataBinding ?: return
        binding.setTagModel(item)
        // 将子view缓存,减少inflate次数
        val iterator = binding.clTags.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            if (view !is Flow) {
                // -1 marks the chip as unbound, so a later payload_select skips it while it waits
                // in the pool.
                view.setTag(R.id.view_tag_position, -1)
                // Removing through this iterator also takes the view out of clTags, so the chip
                // has no parent when it is reused; addView would throw if it still had one.
                iterator.remove()
                // This drops the chip from the Flow's layout as well as from the layout itself.
                binding.tagFlow.removeView(view)
                synchronized(this) {
                    recycledTagViews.add(view)
                }
            }
        }
        val indexTags = mutableListOf<View>()
        // There is one slot per tag model; with no models the Flow is given an empty array and
        // lays out nothing.
        val ids = IntArray(item.flowModels.size)

        item.flowModels.forEachIndexed { index, flowModel ->
            var child: View? = null
            synchronized(this) {
                // The first pooled chip is reused; a new chip is inflated only when the pool is
                // empty.
                if (recycledTagViews.isNotEmpty()) child = recycledTagViews.removeAt(0)
            }
            if (child == null) {
                val rootBinding = binding.clTags
                val inflater = LayoutInflater.from(context)
                val layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // New chips are pinned to the start and top of the container, and the Flow then
                // moves them into wrapped rows.
                layoutParams.startToStart = rootBinding.id
                layoutParams.topToTop = rootBinding.id
                val tagBinding =
                    PromptTagBinding.inflate(inflater, rootBinding, false)
                tagBinding.root.layoutParams = layoutParams
                // A generated id is needed because the Flow refers to its chips by id.
                tagBinding.root.id = View.generateViewId()
                // Storing the binding as the tag lets later binds and payloads get it back with a
                // cast instead of inflating again.
                tagBinding.root.tag = tagBinding
                child = tagBinding.root
            }
            (child!!.tag as PromptTagBinding).also {
                it.model = flowModel
                it.setExpanded(flowModel.selected)
                // The model index stored here is what payload_select uses to find this chip's
                // model.
                it.root.setTag(R.id.view_tag_position, index)
                it.root.setOnClickListener(PromptTagClickListener(item, this))
            }
            binding.clTags.addView(child!!)
            ids[index] = child!!.id
        }
        recycledTagViews.removeAll(indexTags)
        indexTags.clear()
        // The Flow places chips in the order of this array, which follows the order of flowModels.
        binding.tagFlow.referencedIds = ids
    }

    public override fun convert(
        holder: BaseDataBindingHolder<PromptTagsFlowBinding>,
        item: PromptTagSecondClassifyModel,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else {
            payloads.forEach { payload ->
                if (payload == "payload_clear_tag") {
                    holder.dataBinding?.apply {
                        for (view in clTags) {
                            if (view !is Flow) {
                                (view.tag as PromptTagBinding).setExpanded(false)
                            }
                        }
                    }
                } else if (payload == "payload_select") {
                    holder.dataBinding?.apply {
                        for (view in clTags) {
                            if (view !is Flow) {
                                val index = view.getTag(R.id.view_tag_position) as Int? ?: -1
                                // The stored index must fall inside the current model list; a chip
                                // with index -1 from the pool or a stale index is skipped.
                                if (index in 0 until item.flowModels.size) {
                                    val flowModel = item.flowModels[index]
                                    (view.tag as PromptTagBinding).setExpanded(flowModel.selected)
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
