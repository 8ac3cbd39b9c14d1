/*
 * Describes one subscription offer with an id, product id, price and description. Its Moshi
 * adapter maps it to JSON, and it is copied into a Parcel field by field. @Keep stops the shrinker
 * from removing or renaming the class.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SubscribeEntity(
    @param:Json(name = "id") val id: Long,
    @param:Json(name = "product_id") val productId: String,
    @param:Json(name = "price") val price: String,
    @param:Json(name = "desc") val desc: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the Long first and then the three strings. createFromParcel relies on this exact
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(id)
            writeString(productId)
            writeString(price)
            writeString(desc)
        }
    }

    companion object CREATOR : Parcelable.Creator<SubscribeEntity> {
        /**
         * Each readString() result is asserted non-null, so a parcel holding a null string in one
         * of these slots throws.
         */
        override fun createFromParcel(parcel: Parcel): SubscribeEntity {
            return SubscribeEntity(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        }

        override fun newArray(size: Int): Array<out SubscribeEntity?> {
            return arrayOfNulls(size)
        }

    }
}
