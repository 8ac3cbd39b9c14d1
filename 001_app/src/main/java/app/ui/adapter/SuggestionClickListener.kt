/*
 * Makes the tapped suggestion the only selected one. It clears the loadState flag of the previous
 * selection, sets the tapped model's flag, stores that model in the adapter and reports the click
 * through the adapter's callback.
 */
package app.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * A click listener for chat suggestion items.
 * @param adapter The adapter associated with the listener.
 */
class SuggestionClickListener(private val adapter: ChatSuggestionAdapter) : OnItemClickListener {
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // With no stored selection, the previous one is recovered from the data by its flag. If
        // several models are flagged, the last one wins.
        if (adapter.selectedItem == null) {
            adapter.data.forEach {
                if (it.loadState.get() == true) {
                    adapter.selectedItem = it
                }
            }
        }
        adapter.selectedItem?.loadState?.set(false)
        val model = adapter.data[i]
        model.loadState.set(true)
        adapter.selectedItem = model
        adapter.suggestionClickCallback?.invoke(view, model.chatSuggestion, i)
    }
}
