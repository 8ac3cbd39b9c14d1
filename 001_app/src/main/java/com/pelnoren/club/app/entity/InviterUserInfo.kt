/*
 * Holds the inviter's id, nickname, header and invite code, mapped from JSON keys by Moshi and
 * passed between Android components as a Parcelable. writeToParcel and the parcel constructor must
 * keep the same field order: the int first, then the three strings.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 邀请人信息
 * @property id Int
 * @property nickname String
 * @property header String
 * @property inviteCode String
 */
@Keep
@JsonClass(generateAdapter = true)
data class InviterUserInfo(
    @Json(name = "id")
    val id: Int,
    @Json(name = "nickname")
    val nickname: String,
    @Json(name = "header")
    val header: String,
    @Json(name = "invite_code")
    val inviteCode: String
) : Parcelable {
    /**
     * Each readString() is forced with !!, so a parcel holding null in any of the three string
     * slots fails here with a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(nickname)
        parcel.writeString(header)
        parcel.writeString(inviteCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InviterUserInfo> {
        override fun createFromParcel(parcel: Parcel): InviterUserInfo {
            return InviterUserInfo(parcel)
        }

        override fun newArray(size: Int): Array<InviterUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
