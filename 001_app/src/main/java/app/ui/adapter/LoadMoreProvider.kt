/*
 * Item provider for the "more replies" row of a comment list, binding the CommentItem to a
 * ProgressLayoutBinding. It reports view type 3, so a multi-provider adapter picks it for rows
 * whose item type is 3. Taps on the row root go through onChildClick, and taps on the row go
 * through onClick. Each first runs the base handler, then passes the view, item and position to
 * the matching constructor callback.
 */
package app.ui.adapter

import android.view.View
import app.databinding.ProgressLayoutBinding
import app.model.CommentItem
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelnoren.bkfire.club.R

class LoadMoreProvider(
    private val itemClick: (View, CommentItem, Int) -> Unit,
    private val childViewClick: (View, CommentItem, Int) -> Unit
) : BaseChatAdapter<CommentItem>() {

    init {
        addChildClickViewIds(R.id.ll_load_more_root)
    }

    override val layoutId: Int
        get() = R.layout.item_work_comment_more_replies

    override fun convert(holder: BaseDataBindingHolder<*>, item: CommentItem) {
        val commentItem = item
        (holder.dataBinding as ProgressLayoutBinding?)?.let {
            it.setViewModel(commentItem)
        }
    }

    override val itemViewType: Int
        get() = 3

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: CommentItem,
        position: Int
    ) {
        val commentItem = data
        super.onChildClick(helper, view, commentItem, position)
        childViewClick.invoke(view, commentItem, position)
    }


    override fun onClick(helper: BaseViewHolder, view: View, data: CommentItem, position: Int) {
        val commentItem = data
        super.onClick(helper, view, commentItem, position)
        itemClick.invoke(view, commentItem, position)
    }
}
