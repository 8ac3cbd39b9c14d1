/*
 * Room entity for table choose_image_record, holding a chosen image path and its creation time,
 * with a Moshi JSON adapter generated for it.
 */
package com.pelnoren.bkfire.club.app.database.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
@Entity(tableName = "choose_image_record")
data class ChooseImageRecord(
    @ColumnInfo(name = "path")
    val path: String,
    @ColumnInfo(name = "create_time")
    val createTime: Long
) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, toString and copy.
     * With autoGenerate, a value of 0 lets Room assign the key on insert.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
