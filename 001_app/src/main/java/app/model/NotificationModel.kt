/*
 * Adapts an optional notification into a dated list item.
 */
package app.model

import com.pelnoren.bkfire.club.app.entity.Notification

data class NotificationModel(
    override val itemType: Int,
    val date: Long,
    private val dateString: String,
    val notification: Notification?,
) : DatedItem {
    /**
     * Returns the string given at construction; it is not computed from date.
     */
    override fun getDateString(): String {
        return dateString
    }
}
