/*
 * Wraps either a date label or a chat record as one typed list item.
 */
package app.model

import android.animation.ValueAnimator
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelnoren.bkfire.club.app.database.entity.ChatRecord

data class ChatMessageModel(
        override val itemType: Int,
        val dateTime: String?,
        val chatRecord: ChatRecord?,
) : MultiItemEntity {
    /**
     * Properties declared in the body stay out of equals, hashCode and copy.
     */
    var isSelected: Boolean = false

    /**
     * The backing field is transient, so Java serialization skips the animator.
     */
    @Transient
    var animator: ValueAnimator? = null
}
