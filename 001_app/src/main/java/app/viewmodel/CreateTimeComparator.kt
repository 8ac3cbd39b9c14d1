/*
 * Orders ChatRecords by createTime descending, newest first, by swapping the arguments to
 * compareValues.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.database.entity.ChatRecord

/**
 * 时间由大到小
 */
class CreateTimeComparator<T> : Comparator<ChatRecord> {
    override fun compare(lfs: ChatRecord, rfs: ChatRecord):Int{
        return compareValues(rfs.createTime,lfs.createTime)
    }
}
