package app.ui.adapter

import android.view.View
import app.databinding.CategoryItemBinding
import app.model.CommentItem
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelnoren.bkfire.club.R

/**
 * A provider for displaying child comments in a work item.
 *
 * This provider extends the base functionality for displaying comments
 * and handles specific interactions for child comments, such as replying.
 *
 * @param itemClick Callback for handling item click actions.
 * @param childViewClick Callback for handling child view click actions, such as replying.
 */
class CommentChildProvider(
    private val itemClick: (View, CommentItem, Int) -> Unit,
    private val childViewClick: (View, CommentItem, Int) -> Unit
) : BaseChatAdapter<CommentItem>() {

    /**
     * Taps on these two views go to onChildClick; taps elsewhere on the row go to onClick.
     */
    init {
        addChildClickViewIds(R.id.tv_replay)
        addChildClickViewIds(R.id.iv_photo_frame)
    }

    override val layoutId: Int
        get() = R.layout.item_work_comment_child

    override fun convert(holder: BaseDataBindingHolder<*>, item: CommentItem) {
        // The cast throws if anything other than a CommentItem reaches this provider.
        val commentItem = item
        (holder.dataBinding as CategoryItemBinding?)?.let {
            it.setCategoryItem(commentItem)
        }
    }

    /**
     * The adapter sends items of type 2 here, so every such item must be a CommentItem.
     */
    override val itemViewType: Int
        get() = 2

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: CommentItem,
        position: Int
    ) {
        val commentItem = data
        // The base handler runs first, then childViewClick gets the same view, item and position.
        super.onChildClick(helper, view, commentItem, position)
        childViewClick.invoke(view, commentItem, position)
    }


    override fun onClick(helper: BaseViewHolder, view: View, data: CommentItem, position: Int) {
        val commentItem = data
        // The base handler runs before itemClick, matching the order in onChildClick.
        super.onClick(helper, view, commentItem, position)
        itemClick.invoke(view, commentItem, position)
    }
}
