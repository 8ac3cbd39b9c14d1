/*
 * Lists invite records with load-more support, choosing one of two providers by position and
 * diffing rows with InviteRecordDiffCallback.
 */
package app.ui.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

class InviteRecordMultiAdapter : BaseProviderMultiAdapter<Any>(), LoadMoreModule {
    init {
        setDiffCallback(InviteRecordDiffCallback())
        addItemProvider(InviteRecordProvider())
        addItemProvider(InviteRecordLastProvider())
    }

    // The last row uses its own layout
    override fun getItemType(data: List<Any>, position: Int): Int {
        // With 3 items, positions 0 and 1 get type 1 and position 2 gets type 2. A list of one
        // item gives that item type 2.
        return if (position == data.size - 1) {
            2
        } else {
            1
        }
    }
}
