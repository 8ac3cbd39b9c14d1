/*
 * Carries ad counters from the JSON keys current, coin, max, refresh_time and countdown, and
 * copies them to and from a Parcel by position.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UserAdInfo(
    @Json(name = "current") val current: Int = 0,
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "max") val max: Int = 0,
    @Json(name = "refresh_time") val refreshTime: Long,
    @Json(name = "countdown") val countdown: Long,
): Parcelable {
    companion object CREATOR : Parcelable.Creator<UserAdInfo> {
        /**
         * Reads three ints and then two longs in exactly the order writeToParcel writes them;
         * changing only one side scrambles the values.
         */
        override fun createFromParcel(parcel: Parcel) = UserAdInfo(
            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readLong(),
            parcel.readLong())

        override fun newArray(size: Int) = arrayOfNulls<UserAdInfo>(size)
    }
    override fun describeContents() = 0

    /**
     * dest.run yields the Unit of the last writeLong, which satisfies the override's return type.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(current)
        writeInt(coin)
        writeInt(max)
        writeLong(refreshTime)
        writeLong(countdown)
    }
}
