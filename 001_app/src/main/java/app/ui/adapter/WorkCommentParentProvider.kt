/*
 * Row provider for view type 1 that binds each CommentItem into an ItemCardBinding. It also
 * forwards row clicks and clicks on two child views to the constructor's callbacks, each after the
 * base class has handled the event.
 */
package app.ui.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelnoren.bkfire.club.R
import app.databinding.ItemCardBinding
import app.model.CommentItem

class WorkCommentParentProvider(
    val itemClick: (View, CommentItem, Int) -> Unit,
    val childViewClick: (View, CommentItem, Int) -> Unit,
) : BaseChatAdapter<CommentItem>() {

    init {
        // Only these two view ids reach onChildClick.
        addChildClickViewIds(R.id.tv_replay, R.id.iv_photo_frame)
    }

    override val layoutId: Int
        get() = R.layout.item_work_comment_parent

    override val itemViewType: Int
        get() = 1

    override fun convert(helper: BaseDataBindingHolder<*>, item: CommentItem) {
        val model = item
        // The nullable cast skips binding when there is no binding, but throws if the binding is
        // of another class.
        val binding = helper.dataBinding as ItemCardBinding?
        binding?.setItemInfo(model)

    }

    override fun onChildClick(holder: BaseViewHolder, view: View, data: CommentItem, position: Int) {
        val data1 = data
        // The base handling runs first, then the callback.
        super.onChildClick(holder, view, data1, position)
        childViewClick.invoke(view, data1, position)
    }

    override fun onClick(holder: BaseViewHolder, view: View, data: CommentItem, position: Int) {
        val data1 = data
        // Base click handling runs before itemClick.
        super.onClick(holder, view, data1, position)
        itemClick.invoke(view, data1, position)
    }
}
