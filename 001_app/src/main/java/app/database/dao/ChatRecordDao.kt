/*
 * Room access to chat_record rows, mostly scoped to one cate_id and user_id pair: the latest
 * record, pending rows (status 1 or 4), completed rows, a newest-first page and one day's records.
 * Insert uses Room's default conflict handling, so a duplicate primary key throws instead of
 * replacing. findFirst ignores category and user and returns the lowest id.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.pelnoren.bkfire.club.app.database.entity.ChatRecord

@Dao
interface ChatRecordDao {

    //*******************************************insert********************************************//

    @Insert
    fun insert(chatRecord: ChatRecord): Long

    //*******************************************update********************************************//

    @Update
    fun update(chatRecord: ChatRecord): Int

    //*******************************************query*********************************************//

    @Query("SELECT * FROM chat_record WHERE id = :id LIMIT 1")
    fun findById(id: Long): ChatRecord?

    @Query("SELECT * FROM chat_record WHERE cate_id = :cateId AND user_id = :userId ORDER BY create_time DESC LIMIT 1")
    fun findLatest(cateId: Long, userId: Long): ChatRecord?

    @Query("SELECT * FROM chat_record ORDER BY id LIMIT 1")
    fun findFirst(): ChatRecord?

    @Query("SELECT * FROM chat_record WHERE cate_id = :cateId AND user_id = :userId AND (status = 1 OR status = 4)")
    fun findPending(cateId: Long, userId: Long): ArrayList<ChatRecord>

    /**
     * Keeps only rows with status 2 whose type is not 1, newest create_time first.
     */
    @Query("SELECT * FROM chat_record WHERE cate_id = :cateId AND user_id = :userId AND status = 2 AND type != 1 ORDER BY create_time DESC")
    fun findCompleted(cateId: Long, userId: Long): ArrayList<ChatRecord>

    /**
     * No offset is taken, so each call returns the newest rows, up to limit; for example, a limit
     * of 20 returns at most 20.
     */
    @Query("SELECT * FROM chat_record WHERE cate_id = :cateId AND user_id = :userId ORDER BY create_time DESC LIMIT :limit")
    fun findPage(limit: Int, cateId: Long, userId: Long): ArrayList<ChatRecord>

    /**
     * 'unixepoch' reads both values as Unix seconds and 'localtime' moves them to the device time
     * zone. Rows match when their local yyyyMMdd equals that of createTime, so 23:59 and 00:01 of
     * the next day don't match.
     */
    @Query("SELECT * FROM chat_record WHERE cate_id = :cateId AND user_id = :userId AND strftime('%Y%m%d', create_time, 'unixepoch', 'localtime') == strftime('%Y%m%d', :createTime, 'unixepoch', 'localtime')")
    fun findByDay(cateId: Long, userId: Long, createTime: Long) : ArrayList<ChatRecord>
}
