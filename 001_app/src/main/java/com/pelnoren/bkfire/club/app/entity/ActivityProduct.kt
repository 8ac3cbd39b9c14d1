/*
 * Carries a countdown, a time and a recommended product, which are parsed from JSON through the
 * generated Moshi adapter and passed between Android components as a Parcelable. The two ints are
 * written first and then the nested product, and createFromParcel must read them back in that same
 * order.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityProduct(
    @Json(name = "countdown") val countdown: Int,
    @Json(name = "time") val time: Int,
    @Json(name = "recommend_product") val recommendProduct: RecommendProduct
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(countdown)
        parcel.writeInt(time)
        // The product writes its fields inline in this same parcel, with no class header, so
        // reading must go straight through RecommendProduct.CREATOR.
        recommendProduct.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivityProduct> {
        override fun createFromParcel(parcel: Parcel): ActivityProduct {
            return ActivityProduct(
                parcel.readInt(),
                parcel.readInt(),
                RecommendProduct.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ActivityProduct?> {
            return arrayOfNulls(size)
        }
    }
}
