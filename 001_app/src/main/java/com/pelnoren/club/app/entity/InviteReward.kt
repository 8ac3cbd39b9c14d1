/*
 * Carries an invite reward's money and coin as strings. Moshi decodes it from JSON, and Android
 * components pass it between them as a Parcelable. The parcel constructor reads both strings in
 * the order writeToParcel writes them, and it throws if either one comes back null.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 邀请奖励
 * @property money String
 * @property coin String 金币
 */
@Keep
@JsonClass(generateAdapter = true)
data class InviteReward(
    @Json(name = "money")
    val money: String,
    @Json(name = "coin")
    val coin: String
) : Parcelable {
    /**
     * Swapping the read order would swap money and coin without raising any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(money)
        parcel.writeString(coin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InviteReward> {
        override fun createFromParcel(parcel: Parcel): InviteReward {
            return InviteReward(parcel)
        }

        override fun newArray(size: Int): Array<InviteReward?> {
            return arrayOfNulls(size)
        }
    }
}
