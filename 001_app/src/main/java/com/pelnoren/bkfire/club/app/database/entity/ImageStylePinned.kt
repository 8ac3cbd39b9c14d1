/*
 * Room entity for table image_style_pinned whose primary key is the pair style_id and image_type,
 * so a style has at most one row per image type, each with its creation time. The JSON keys use
 * the same snake_case names as the columns, and the class can be passed in a Parcel.
 */
package com.pelnoren.bkfire.club.app.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity(
  tableName = "image_style_pinned",
  primaryKeys = ["style_id","image_type"]
)
@JsonClass(generateAdapter = true)
@Keep
data class ImageStylePinned(
  @ColumnInfo(name = "style_id")
  @Json(name = "style_id")
  val styleId : Long,

  @ColumnInfo(name = "image_type")
  @Json(name = "image_type")
  val imageType : Int,

  @ColumnInfo(name = "create_time")
  @Json(name = "create_time")
  val createTime : Long

) : Parcelable{
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes long, int, long; createFromParcel must read in exactly this order, or values shift into
   * the wrong fields.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(styleId)
    out.writeInt(imageType)
    out.writeLong(createTime)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ImageStylePinned> =
      object : Parcelable.Creator<ImageStylePinned> {
        override fun createFromParcel(parcel: Parcel): ImageStylePinned {
          return ImageStylePinned(
              styleId = parcel.readLong(), imageType = parcel.readInt(),
              createTime = parcel.readLong()
          )
        }

        override fun newArray(size: Int): Array<ImageStylePinned?> {
          return arrayOfNulls(size)
        }
      }
  }
}
