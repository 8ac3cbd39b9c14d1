/*
 * Room access to artwork_info rows: insert, update and delete by entity, plus lookup by id. Insert
 * replaces any row with the same primary key and returns the row id. Update and delete match rows
 * by primary key and return how many rows they touched, which is 0 when none matched. findById
 * returns null when the id is absent.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.pelnoren.bkfire.club.app.database.entity.ArtworkInfo

@Dao
interface ArtworkInfoDao {

    //*******************************************insert********************************************//

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(artworkInfo: ArtworkInfo): Long

    //*******************************************update********************************************//

    @Update
    fun update(artworkInfo: ArtworkInfo): Int

    //*******************************************delete********************************************//

    @Delete
    fun delete(artworkInfo: ArtworkInfo) : Int

    //*******************************************query*********************************************//

    @Query("SELECT * FROM artwork_info WHERE id = :id LIMIT 1")
    fun findById(id: Long): ArtworkInfo?

}
