/*
 * Describes a user's ad-reward state, with counts, coins, timing values and a claimed flag. It can
 * be passed as a Parcelable. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them: three ints, two longs, an int, then the boolean stored as an int.
 */
package com.pelnoren.bkfire.club.app.entity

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
    @Json(name = "vip_coin") val vipCoin: Int,
    @Json(name = "claimed") val claimed: Boolean
):Parcelable{
    /**
     * Positional arguments follow the declared field order. The boolean is restored as true for
     * any nonzero value, so a written 1 gives true.
     */
    constructor(parcelIn: Parcel):this(
        parcelIn.readInt(),
        parcelIn.readInt(),
        parcelIn.readInt(),
        parcelIn.readLong(),
        parcelIn.readLong(),
        parcelIn.readInt(),
        parcelIn.readInt() != 0,
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Changing this order or any field type without updating the Parcel constructor would misread
     * every field that follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(current)
        dest.writeInt(coin)
        dest.writeInt(max)
        dest.writeLong(refreshTime)
        dest.writeLong(countdown)
        dest.writeInt(vipCoin)
        // Parcel is written with writeInt here, so the flag takes up one int slot: 1 for true, 0
        // for false.
        dest.writeInt(if (claimed) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<UserAdInfo> {
        override fun createFromParcel(parcel: Parcel): UserAdInfo {
            return UserAdInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserAdInfo?> {
            return arrayOfNulls(size)
        }
    }
}
