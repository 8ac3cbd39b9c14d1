/*
 * Carries an inviter's id, nickname, header and invite code, mapped from JSON keys with
 * invite_code renamed to inviteCode. It is passed between Android components as a Parcelable.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
    val inviteCode: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The int is written first and the three strings follow it; createFromParcel must read
        // them in exactly this order.
        dest.writeInt(id)
        dest.writeString(nickname)
        dest.writeString(header)
        dest.writeString(inviteCode)
    }

    companion object CREATOR : Parcelable.Creator<InviterUserInfo> {
        /**
         * A null string in the parcel makes the !! check throw.
         */
        override fun createFromParcel(source: Parcel) =
            InviterUserInfo(source.readInt(), source.readString()!!, source.readString()!!, source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<InviterUserInfo>(size)
    }
}
