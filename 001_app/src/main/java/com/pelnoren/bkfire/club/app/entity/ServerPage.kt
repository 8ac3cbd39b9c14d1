/*
 * Carries four page counters (total, current, size and last) parsed from JSON, and is made
 * Parcelable by writing them as plain ints.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ServerPage(
    @Json(name = "total") val total:Int,
    @Json(name = "current") val current:Int,
    @Json(name = "size") val size:Int,
    @Json(name = "last") val last:Int,
):Parcelable{
  /**
   * The four ints are written in declaration order, and createFromParcel reads them back in the
   * same order. Swapping the order on either side would silently mix up values such as current and
   * last.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(total)
    parcel.writeInt(current)
    parcel.writeInt(size)
    parcel.writeInt(last)
  }
  override fun describeContents(): Int {
    return 0
  }
  class ServerPageCreator:Parcelable.Creator<ServerPage>{
    override fun createFromParcel(parcel: Parcel): ServerPage {
      return ServerPage(
          total = parcel.readInt(),
          current = parcel.readInt(),
          size = parcel.readInt(),
          last = parcel.readInt()
      )
    }
    /**
     * Returns an array of nulls for the framework to fill.
     */
    override fun newArray(size: Int): Array<ServerPage?> = arrayOfNulls<ServerPage>(size)
  }

  companion object{
    @JvmField
    val  CREATOR: Parcelable.Creator<ServerPage>  =  ServerPageCreator()
  }
}
