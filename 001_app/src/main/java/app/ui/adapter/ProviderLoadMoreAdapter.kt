package app.ui.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import app.model.CommentItem

class ProviderLoadMoreAdapter(data: MutableList<CommentItem>? = null) :
    BaseProviderMultiAdapter<CommentItem>(data), LoadMoreModule {

    /**
     * There is no else branch, so a new CommentType2 value will not compile until it is mapped to a
     * view type here.
     */
    override fun getItemType(data: List<CommentItem>, position: Int): Int {
        return when (data[position].type) {
            CommentItem.CommentType2.PARENT -> 1
            CommentItem.CommentType2.Child -> 2
            CommentItem.CommentType2.LoadMore -> 3
        }
    }
}
