/*
 * Lists suggestion strings, setting each one as the text of its row binding.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import app.databinding.TextBinding2

class SuggestionAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<TextBinding2>> {

    constructor() : super(R.layout.item_chat_suggestion) {
        // Strings serve as both identity and content, so DiffUtil sees an edited suggestion as one
        // removal plus one insertion, and sees equal strings as the same item rather than as a
        // change.
        setDiffCallback(object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        })
    }


    override fun convert(holder: BaseDataBindingHolder<TextBinding2>, item: String) {
        //binding
        val binding: TextBinding2? = holder.dataBinding
        binding?.setText(item)

    }
}
