/*
 * Carries check-in status: a signed flag, a list of CheckInItem entries and a coin count, read
 * from JSON through Moshi and flattened into a Parcel. The list is written as a count followed by
 * each item's own writeToParcel output. CREATOR rebuilds the list by calling CheckInItem.CREATOR
 * that many times, so both sides must keep the same field order.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CheckInInfo(
    @Json(name = "signed") val signed: Boolean,
    @Json(name = "data") val data: List<CheckInItem>,
    @Json(name = "coin") val coin: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Booleans travel as an int, 1 or 0, and reading treats any nonzero value as true.
            writeInt(if (signed) 1 else 0)
            // Size followed by the items, without per-item presence flags
            writeInt(data.size)
            for (item in data) {
                item.writeToParcel(this, flags)
            }
            writeInt(coin)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckInInfo> {
            override fun createFromParcel(source: Parcel) = with(source) {
                val signed = readInt() != 0
                // For example, signed true with two items and coin 30 is read as 1, 2, two item
                // records and then 30, so coin has to be read last.
                val size = readInt()
                val data = ArrayList<CheckInItem>(size)
                for (i in 0 until size) {
                    data.add(CheckInItem.CREATOR.createFromParcel(this))
                }
                CheckInInfo(
                    signed,
                    data,
                    readInt()
                )
            }

            override fun newArray(size: Int): Array<CheckInInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
