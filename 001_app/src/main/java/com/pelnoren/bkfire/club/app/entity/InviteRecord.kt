/*
 * Holds one invite record that Moshi reads from snake_case JSON keys and that Android passes
 * between components as a Parcelable. writeToParcel and createFromParcel must use the same field
 * order and types. The two readString calls assert non-null, which holds for what writeToParcel
 * writes, since both string fields are non-null.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class InviteRecord(
    @Json(name = "id")
    val id: Long,
    @Json(name = "inviter_user_id")
    val inviterUserId: Long,
    @Json(name = "user_id")
    val userId: Long,
    @Json(name = "charge")
    val charge: String,
    @Json(name = "reward_coin")
    val rewardCoin: Int,
    @Json(name = "invite_code")
    val inviteCode: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(inviterUserId)
        out.writeLong(userId)
        out.writeString(charge)
        out.writeInt(rewardCoin)
        out.writeString(inviteCode)
    }

    /**
     * newArray returns an array of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<InviteRecord> {
        override fun createFromParcel(parcel: Parcel): InviteRecord {
            return InviteRecord(
                parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readString()!!, parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<InviteRecord?> {
            return arrayOfNulls(size)
        }
    }
}
