package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.databinding.ChoiceBinding
import app.model.SuggestionModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import androidx.databinding.ViewDataBinding
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ChatSuggestion

/**
 * An adapter for displaying chat suggestions with custom data binding.
 */
class ChatSuggestionAdapter : BaseQuickAdapter<SuggestionModel, BaseDataBindingHolder<ViewDataBinding>>(R.layout.item_chat_suggestion_tab) {

    var suggestionClickCallback: ((View, ChatSuggestion, Int) -> Unit)? = null
    /**
     * Null until a click sets it; findSelectedItem falls back to scanning loadState.
     */
    var selectedItem: SuggestionModel? = null

    init {
            setDiffCallback(SuggestionDiffCallback())
            setOnItemClickListener(SuggestionClickListener(this))
    }

    /**
     * Converts the item data to the corresponding ViewHolder.
     * @param holder ViewHolder
     * @param item Item data
     */
    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: SuggestionModel) {
        holder as BaseDataBindingHolder<*>
        // Get the data binding instance for this ViewHolder
        val binding = holder.dataBinding as ChoiceBinding?

        binding?.let {
            // Set the data to the binding, which will automatically update the corresponding view
            it.setChoice(item)
        }
    }

    /**
     * Finds the currently selected item in the list.
     * @return The selected item or null if none is selected.
     */
    fun findSelectedItem(): SuggestionModel? {
        // A tracked selection takes priority over the loadState flags, even if they disagree.
        if (selectedItem != null) {
            return selectedItem
        }

        // Returns the first item marked loaded. Unlike the click listener, it does not store the
        // result in selectedItem.
        for (i in 0 until data.size) {
            if (data[i].loadState.get() == true) {
                return data[i]
            }
        }
        return null
    }

    /**
     * Diff callback for calculating differences between old and new data lists.
     */
    class SuggestionDiffCallback : DiffUtil.ItemCallback<SuggestionModel>() {
        override fun areItemsTheSame(oldItem: SuggestionModel, newItem: SuggestionModel): Boolean {
            // Items are matched by suggestion name, so duplicate names are treated as one item.
            return oldItem.chatSuggestion.name == newItem.chatSuggestion.name
        }

        override fun areContentsTheSame(oldItem: SuggestionModel, newItem: SuggestionModel): Boolean {
            // A change in loadState alone marks the content as changed and triggers a rebind.
            return oldItem.chatSuggestion.name == newItem.chatSuggestion.name &&
                    oldItem.loadState.get() == newItem.loadState.get()
        }
    }


}
