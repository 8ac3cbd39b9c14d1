/*
 * Room entity for table gift_box_time with one row per user_id, its primary key, holding a
 * countdown start time and a purchased flag. It is also read and written by Moshi and can travel
 * in an Android Parcel.
 */
package com.pelnoren.bkfire.club.app.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

@Entity(
  tableName = "gift_box_time"
)
@JsonClass(generateAdapter = true)
@Keep
data class GiftBoxTime(
  @PrimaryKey
  @ColumnInfo(name = "user_id")
  val userId : Long,

  @ColumnInfo(name = "start_countdown_time")
  val startCountdownTime: Long,

  @ColumnInfo(name = "purchased")
  val purchased: Boolean
) : Parcelable{
  override fun describeContents(): Int {
    return 0
  }

  /**
   * The field order here must match createFromParcel, and the Boolean is stored as the int 1 or 0.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(userId)
    out.writeLong(startCountdownTime)
    out.writeInt(if (purchased) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<GiftBoxTime> = object : Parcelable.Creator<GiftBoxTime> {
      override fun createFromParcel(parcel: Parcel): GiftBoxTime {
        // Reads in the same order as writeToParcel; any nonzero int counts as purchased.
        return GiftBoxTime(
            userId = parcel.readLong(),
            startCountdownTime = parcel.readLong(),
            purchased = parcel.readInt() != 0
        )
      }
      override fun newArray(size: Int): Array<GiftBoxTime?> {
        return arrayOfNulls(size)
      }
    }
  }
}
