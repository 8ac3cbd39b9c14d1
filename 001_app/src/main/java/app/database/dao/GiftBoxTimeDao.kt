/*
 * Room access to gift_box_time: insert replaces a row with the same primary key and update matches
 * by primary key. findLatestByUser returns the user's row with the largest start_countdown_time,
 * or null when that user has no rows.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.pelnoren.bkfire.club.app.database.entity.GiftBoxTime

@Dao
interface GiftBoxTimeDao {

    //*******************************************insert********************************************//

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(record: GiftBoxTime): Long

    //*******************************************update********************************************//

    @Update
    fun update(record: GiftBoxTime)

    //*******************************************query*********************************************//

    @Query("SELECT * FROM gift_box_time WHERE user_id = :userId ORDER BY start_countdown_time DESC LIMIT 1 ")
    fun findLatestByUser(userId: Long): GiftBoxTime?
}
