/*
 * Room access to image_style_pinned rows: insert replaces a row with the same primary key and
 * delete returns how many rows it removed. The queries list pinned entries newest create_time
 * first or look up one entry by style_id.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.pelnoren.bkfire.club.app.database.entity.ImageStylePinned

@Dao
interface ImageStylePinnedDao {

    //*******************************************insert********************************************//

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(imageStylePinned: ImageStylePinned): Long

    //*******************************************delete********************************************//

    @Delete
    fun delete(imageStylePinned: ImageStylePinned): Int

    //*******************************************query*********************************************//

    @Query("SELECT * FROM image_style_pinned WHERE image_type == :type ORDER BY create_time DESC")
    fun findAllByType(): ArrayList<ImageStylePinned>

    /**
     * LIMIT 1 yields at most one row; the result is null when nothing matches.
     */
    @Query("SELECT * FROM image_style_pinned WHERE style_id = :id AND image_type == :type LIMIT 1")
    fun findByStyleAndType(id: Long): ImageStylePinned?
}
