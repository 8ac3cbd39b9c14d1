/*
 * Holds one invite entry: the ids of the record, the inviter and the invited user, plus a charge
 * string, a coin reward and the code used. @Json maps each property to its snake_case JSON key.
 * Parcelable support lets it travel through an android Parcel. writeToParcel and
 * CREATOR.createFromParcel must use the same sequence of types (long, long, long, String, int,
 * String), or the fields read back misaligned.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import jc.Json
import jc.JsonClass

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
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteRecord> = object : Parcelable.Creator<InviteRecord> {
            // Reads the values in exactly the order writeToParcel writes them. The !! throws if a
            // null string is read.
            override fun createFromParcel(within: Parcel): InviteRecord =
                InviteRecord(
                    id = within.readLong(),
                    inviterUserId = within.readLong(),
                    userId = within.readLong(),
                    charge = within.readString()!!,
                    rewardCoin = within.readInt(),
                    inviteCode = within.readString()!!,
                )

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<InviteRecord?> =
                arrayOfNulls(size)
        }
    }

    /**
     * 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(inviterUserId)
        out.writeLong(userId)
        out.writeString(charge)
        out.writeInt(rewardCoin)
        out.writeString(inviteCode)
    }
}
