/*
 * Room access to choose_image_record: insert replaces a row with the same primary key and delete
 * removes a row by primary key. findRecent lists every row by ascending create_time, so the oldest
 * row comes first and the newest comes last.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.pelnoren.bkfire.club.app.database.entity.ChooseImageRecord

@Dao
interface ChooseImageRecordDao {

    //*******************************************insert********************************************//

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(chooseImageRecord: ChooseImageRecord): Long

    //*******************************************delete********************************************//

    @Delete
    fun delete(chooseImageRecord: ChooseImageRecord)

    //*******************************************query*********************************************//

    @Query("SELECT * FROM choose_image_record ORDER BY create_time")
    fun findRecent(): ArrayList<ChooseImageRecord>
}
