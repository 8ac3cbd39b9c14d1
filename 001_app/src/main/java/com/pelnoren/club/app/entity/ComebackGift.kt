/*
 * ComebackGift carries coin, day and desc. It can be read from JSON and passed between Android
 * components as a Parcelable. writeToParcel writes the three fields in the order coin, day, desc,
 * and ComebackGiftCreator, exposed through CREATOR, reads them back positionally in that same
 * order.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @Description:回归礼包
 */
@Keep
@JsonClass(generateAdapter = true)
data class ComebackGift(
    @Json(name = "coin")
    val coin: Int,
    @Json(name = "day")
    val day: Int,
    @Json(name = "desc")
    val desc: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(coin)
            writeInt(day)
            writeString(desc)
        }
    }

    class ComebackGiftCreator : Parcelable.Creator<ComebackGift> {
        override fun createFromParcel(source: Parcel) = source.run {
            // The two readInt calls are taken as coin and then day purely by position, so swapping
            // the writes above would silently swap the two values.
            ComebackGift(readInt(), readInt(), readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<ComebackGift>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComebackGift> = ComebackGiftCreator()
    }
}
