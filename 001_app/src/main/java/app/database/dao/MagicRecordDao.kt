/*
 * Room access to magic_record rows: insert replaces a row with the same primary key and returns
 * its row id. Update and delete match by primary key and return the number of affected rows, which
 * is 0 when none matched. findById returns null for an absent id.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.pelnoren.bkfire.club.app.database.entity.MagicRecord

@Dao
interface MagicRecordDao {

    //*******************************************insert********************************************//

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(magicRecord: MagicRecord): Long

    //*******************************************delete********************************************//

    @Delete
    fun delete(magicRecord: MagicRecord): Int

    //*******************************************update********************************************//

    @Update
    fun update(magicRecord: MagicRecord): Int

    //*******************************************query*********************************************//

    @Query("SELECT * FROM magic_record WHERE id = :id LIMIT 1")
    fun findById(id: Long): MagicRecord?

}
