/*
 * Keeps a single sink item selected through each item's observable loadState flag, then reports
 * the new selection.
 */
package app.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class SinkItemClickListener(val owner: ChatBotSinkAdapter) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val owner = owner
        // When nothing is remembered yet, this adopts the last item whose flag is already true, so
        // that item's flag is cleared below.
        if (owner.selectedItem == null) {
            owner.data.forEach {
                if (it.loadState.get() == true) {
                    owner.selectedItem = it
                }
            }
        }
        // For example, clicking position 1 while item 0 is selected sets item 0 to false and item
        // 1 to true. Clicking the item that is already selected sets it false and then true again,
        // and still calls the listener.
        owner.selectedItem?.loadState?.set(false)
        val item = owner.data[position]
        item.loadState.set(true)
        owner.selectedItem = item
        owner.onItemSelectedListener?.invoke(item)
    }
}
