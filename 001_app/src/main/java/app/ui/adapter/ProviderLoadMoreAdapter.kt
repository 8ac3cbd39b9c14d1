package app.ui.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import app.model.CommentItem

class ProviderLoadMoreAdapter(data: MutableList<CommentItem>? = null) :
    BaseProviderMultiAdapter<CommentItem>(data), LoadMoreModule {

    /**
     * There is no else branch, so a new CommentModel type will not compile until it is mapped to a
     * view type here.
     */
    override fun getItemType(data: List<CommentItem>, position: Int): Int {
        return when (data[position].type) {
            CommentModel.COMMENT -> 1
            CommentModel.USER_LIST -> 2
            CommentModel.TOP_COMMENT -> 3
        }
    }
}
