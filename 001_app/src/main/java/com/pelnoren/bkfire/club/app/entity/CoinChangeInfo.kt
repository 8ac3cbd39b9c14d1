/*
 * Holds an integer pair, now and offset, read from JSON keys of the same names and carried through
 * an Android Parcel. writeToParcel writes now and then offset, and the Creator reads them back by
 * position in that same order.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 积分变化
 */
@JsonClass(generateAdapter = true)
data class CoinChangeInfo(
    @Json(name = "now") val now: Int,
    @Json(name = "offset") val offset: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(now)
        out.writeInt(offset)
    }

    class Creator : Parcelable.Creator<CoinChangeInfo> {
        override fun createFromParcel(parcel: Parcel): CoinChangeInfo {
            return CoinChangeInfo(
                parcel.readInt(), parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CoinChangeInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoinChangeInfo> = Creator()
    }
}
