/*
 * Holds one coin transaction as decoded from JSON and copies it through a Parcel field by field.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TransactionInfo(
    @Json(name = "id")
    val id: Int,
    @Json(name = "img")
    val img: String? = "",
    @Json(name = "coin")
    val coin: Int,
    @Json(name = "user_id")
    val userId: Int,
    @Json(name = "type")
    val type: String,
    @Json(name = "time")
    val time: Int,
    @Json(name = "after")
    val after: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in constructor order, and createFromParcel reads them back by position in that
     * same order, so adding or reordering a field means changing both sides together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(img)
        out.writeInt(coin)
        out.writeInt(userId)
        out.writeString(type)
        out.writeInt(time)
        out.writeInt(after)
    }

    companion object CREATOR : Parcelable.Creator<TransactionInfo> {
        /**
         * img may come back null because it is nullable when written, while type is never null on
         * write, so its readString result is asserted non-null.
         */
        override fun createFromParcel(parcel: Parcel): TransactionInfo {
            return TransactionInfo(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TransactionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
