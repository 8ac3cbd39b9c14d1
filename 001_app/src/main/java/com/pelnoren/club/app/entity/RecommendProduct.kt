/*
 * A recommendation entry that pairs a type code and a present string with a ProductEntity. It is
 * read from JSON under the proudct_info key and written to Parcels, with the product handled by
 * ProductEntity's own parcel code.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RecommendProduct(
  @Json(name = "type")
  val type: Int,
  @Json(name = "present")
  val present: String,
  @Json(name = "proudct_info")
  val productInfo: ProductEntity
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RecommendProduct> =
      object : Parcelable.Creator<RecommendProduct> {
        override fun createFromParcel(parcel: Parcel): RecommendProduct {
          // Fields are read in the order writeToParcel writes them (int, string, then the
          // product), so both methods must change together.
          return RecommendProduct(parcel.readInt(), parcel.readString()!!,
              ProductEntity.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<RecommendProduct?> {
          return arrayOfNulls(size)
        }
      }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(type)
    out.writeString(present)
    productInfo.writeToParcel(out, flags)
  }
}
