/*
 * Holds one comeback reward entry, read from the JSON keys coin, day and desc and carried through
 * an Android Parcel. writeToParcel writes coin, day and desc in that order, and the Creator reads
 * them back by position, so the two must change together.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 召回奖励项
 */
@Keep
@JsonClass(generateAdapter = true)
data class ComebackGift(
    // 金币
        @Json(name = "coin") val coin: Int,
    // 第几天
        @Json(name = "day") val day: Int,
        @Json(name = "desc") val desc: String,
) : Parcelable {
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(coin)
                out.writeInt(day)
                out.writeString(desc)
        }

        class Creator : Parcelable.Creator<ComebackGift> {
                override fun createFromParcel(parcel: Parcel): ComebackGift {
                        return ComebackGift(
                                parcel.readInt(), parcel.readInt(), parcel.readString()!!
                        )
                }

                override fun newArray(size: Int): Array<ComebackGift?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ComebackGift> = Creator()
        }
}
