/*
 * Holds a type code, a present string and a nested ProductEntity, parsed by Moshi and made
 * Parcelable by writing and reading the fields in one fixed order.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RecommendProduct (@Json(name = "type") val type:Int,
                          @Json(name = "present") val present:String,
                          @Json(name = "proudct_info") val productInfo:ProductEntity):Parcelable{
  /**
   * createFromParcel reads in exactly this order: the int, then the string, then the ProductEntity
   * fields inline.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(type)
    parcel.writeString(present)
    productInfo.writeToParcel(parcel,flags)
  }

  override fun describeContents(): Int {
    return 0
  }
  class RecommendProductCreator:Parcelable.Creator<RecommendProduct> {
    override fun createFromParcel(parcel: Parcel): RecommendProduct {
      // readString()!! throws if the parcel held a null present string.
      return RecommendProduct(parcel.readInt(), parcel.readString()!!, productInfo = ProductEntity.CREATOR.createFromParcel(parcel))
    }
    override fun newArray(size: Int): Array<RecommendProduct?> = arrayOfNulls(size)
  }


  companion object{
    @JvmField
    val  CREATOR: Parcelable.Creator<RecommendProduct>  = RecommendProductCreator()
  }
}
