/*
 * Holds one transaction record parsed from JSON and writes its seven fields to a Parcel as ints
 * and strings in constructor order, then reads them back in that same order.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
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
    val after: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        // img may be null, and writeString and readString both allow null, so a null img comes
        // back as null, not as the empty-string default.
        out.writeString(img)
        out.writeInt(coin)
        out.writeInt(userId)
        // type is non-null, which is why the matching read can use !!.
        out.writeString(type)
        out.writeInt(time)
        out.writeInt(after)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionInfo> =
            object : Parcelable.Creator<TransactionInfo> {
                // Parcel values carry no field names, so these reads must mirror writeToParcel
                // exactly; swapping coin and userId here would quietly exchange their values.
                override fun createFromParcel(parcel: Parcel): TransactionInfo {
                    return TransactionInfo(
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<TransactionInfo?> = arrayOfNulls(size)
            }
    }
}
