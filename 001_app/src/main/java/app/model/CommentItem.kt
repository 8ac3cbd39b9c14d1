package app.model

import android.text.SpannedString
import androidx.databinding.ObservableField
import com.pelnoren.bkfire.club.app.entity.WorkComment

/**
 * One row of a work's comment list: a comment ([CommentType2.PARENT]), a reply
 * ([CommentType2.Child]) or the "load more replies" row of a comment ([CommentType2.LoadMore]).
 * [content] is the text as shown (a reply starts with the coloured "@nickname "), [subtitle] the
 * formatted time. A comment keeps its replies in [childItems] and its load-more row in
 * [loadMore]; [loading] is shown while more replies load.
 */
data class CommentItem(
    @JvmField val id: Long,
    @JvmField val type: CommentType2,
    @JvmField val content: SpannedString?,
    @JvmField val subtitle: String?,
    @JvmField val comment: WorkComment?,
    @JvmField val childItems: List<CommentItem>?,
) {
    @JvmField
    var loading: ObservableField<Boolean> = ObservableField(false)

    @JvmField
    var loadMore: CommentItem? = null

    enum class CommentType2 {
        PARENT,
        Child,
        LoadMore,
    }
}
