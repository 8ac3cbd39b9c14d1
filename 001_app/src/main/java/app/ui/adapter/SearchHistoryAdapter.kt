/*
 * Lists search-history strings with a delete icon per row. Diffing treats equal strings as the
 * same, unchanged row.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.databinding.TitleBinding3
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R

class SearchHistoryAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<TitleBinding3>>(R.layout.item_search_history) {
    init {
        this.setDiffCallback(object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(
                oldItem: String,
                newItem: String
            ): Boolean {
                // The string itself is the identity, so duplicate entries are indistinguishable to
                // the differ.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: String,
                newItem: String
            ): Boolean = true
        })
        // Registers the delete icon so its taps reach the adapter's child-click listener instead
        // of the row click.
        this.addChildClickViewIds(R.id.img_delete)
    }

    override fun convert(
        holder: BaseDataBindingHolder<TitleBinding3>,
        item: String
    ) {
        holder
            .dataBinding
            ?.setTitle(item)
    }

}
