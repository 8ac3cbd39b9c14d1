/*
 * Comparator ranking chat records by their createTime.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.database.entity.ChatRecord

// Orders chat records newest first.
class ChatRecordTimeComparator<T> : Comparator<ChatRecord> {
    override fun compare(o1: ChatRecord?, o2: ChatRecord?): Int {
        // Swapped arguments put later times first; null records throw.
        return compareValues(o2!!.createTime, o1!!.createTime)
    }
}
