/*
 * Describes one entry of the check-in list: an optional date, a day count, two coin amounts and a
 * today flag. It has a Moshi JSON mapping and hand-written Parcel support, whose write and read
 * orders must match field for field.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CheckInItem(
    @Json(name = "date") val date: String?,
    @Json(name = "days") val days: Int,
    @Json(name = "coin") val coin: Int,
    @Json(name = "pro_coin") val proCoin: Int,
    @Json(name = "today") val today: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // date may be null; writeString records the null and readString returns it, so no
            // separate presence flag is needed.
            writeString(date)
            writeInt(days)
            writeInt(coin)
            writeInt(proCoin)
            // today is stored as 1 or 0, and reading turns any nonzero value back into true.
            writeInt(if (today) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckInItem> {
            override fun createFromParcel(source: Parcel) = with(source) {
                // Kotlin evaluates arguments left to right, so the reads follow the write order:
                // date, days, coin, proCoin, today.
                CheckInItem(
                    readString(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CheckInItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
