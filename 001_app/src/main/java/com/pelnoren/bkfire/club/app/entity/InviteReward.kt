/*
 * Holds an invite reward as two strings, money and coin, read from JSON keys of the same names and
 * passed between Android components as a Parcelable whose fields are written and read in a fixed
 * order.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class InviteReward(
    @Json(name = "money")
    val money: String,
    @Json(name = "coin")
    val coin: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(money)
        dest.writeString(coin)
    }

    companion object CREATOR : Parcelable.Creator<InviteReward> {
        /**
         * Reads money and then coin, matching writeToParcel; a null string in the parcel makes the
         * !! check throw.
         */
        override fun createFromParcel(source: Parcel) = InviteReward(source.readString()!!, source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<InviteReward>(size)
    }

}
