/*
 * Orders chat records by createTime, smallest first, returning 0 when two times are equal.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.database.entity.ChatRecord
import java.util.Comparator

class ChatRecordComparator : Comparator<ChatRecord> {
    override fun compare(o1: ChatRecord, o2: ChatRecord): Int {
        return compareValues(o1.createTime, o2.createTime)
    }
}
