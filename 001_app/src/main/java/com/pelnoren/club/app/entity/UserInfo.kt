/*
 * Holds one user's account profile as an immutable value and lets Android pass it between
 * components through a Parcel. writeToParcel writes each field in declaration order, handing the
 * nested external and ad objects to their own writers, and CREATOR reads them back in exactly that
 * order. Both methods must change together. The optional inviter is preceded by a presence flag.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import jc.k_2
import jc.p_2

@Keep
@p_2(generateAdapter = true)
data class UserInfo(
    @k_2(name = "user_id")
    val userId: Long,
    @k_2(name = "nickname")
    val nickname: String,
    @k_2(name = "email")
    val email: String,
    @k_2(name = "header")
    val header: String,
    @k_2(name = "coin")
    val coin: Int,
    @k_2(name = "subscribe_status")
    val subscribeStatus: Int,
    @k_2(name = "expire_time")
    val expireTime: Long,
    @k_2(name = "vip")
    val vip: Boolean,
    @k_2(name = "external")
    val userExternal: UserExternal,
    @k_2(name = "purchased")
    val purchased: Boolean,
    @k_2(name = "message_coin")
    val messageCoin: Int,
    @k_2(name = "ad")
    val userAdInfo: UserAdInfo,
    @k_2(name = "interstitial")
    val interstitial: Boolean,
    @k_2(name = "task")
    val task: Boolean,
    @k_2(name = "vip_coin")
    val vipCoin: Int,
    @k_2(name = "register_time")
    val registerTime: Long,
    @k_2(name = "ab_test_download")
    val abTestDownload: String,
    @k_2(name = "message")
    val message: Int,
    @k_2(name = "notice")
    val notice: Int,
    @k_2(name = "invite_code")
    val inviteCode: String,
    @k_2(name = "inviter_user_info")
    val inviterUserInfo: InviterUserInfo?,
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is the form Android's Parcelable
         * mechanism looks up when recreating instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            // Each read must match writeToParcel in order and type, since a mismatch shifts every
            // later read. The non-null asserts on strings hold because every string written comes
            // from a non-null property.
            override fun createFromParcel(parcel: Parcel): UserInfo {
                // Booleans come back from ints, where any non-zero value is true, and the inviter
                // is built only when the preceding flag is non-zero.
                return UserInfo(
                    userId = parcel.readLong(),
                    nickname = parcel.readString()!!,
                    email = parcel.readString()!!,
                    header = parcel.readString()!!,
                    coin = parcel.readInt(),
                    subscribeStatus = parcel.readInt(),
                    expireTime = parcel.readLong(),
                    vip = parcel.readInt() != 0,
                    userExternal = UserExternal.CREATOR.createFromParcel(parcel),
                    purchased = parcel.readInt() != 0,
                    messageCoin = parcel.readInt(),
                    userAdInfo = UserAdInfo.CREATOR.createFromParcel(parcel),
                    interstitial = parcel.readInt() != 0,
                    task = parcel.readInt() != 0,
                    vipCoin = parcel.readInt(),
                    registerTime = parcel.readLong(),
                    abTestDownload = parcel.readString()!!,
                    message = parcel.readInt(),
                    notice = parcel.readInt(),
                    inviteCode = parcel.readString()!!,
                    inviterUserInfo = if (parcel.readInt() != 0) InviterUserInfo.CREATOR.createFromParcel(
                        parcel
                    ) else null,
                )
            }

            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(userId)
            writeString(nickname)
            writeString(email)
            writeString(header)
            writeInt(coin)
            writeInt(subscribeStatus)
            writeLong(expireTime)
            // Booleans are stored as 1 or 0 because the reader decodes them with a non-zero check.
            writeInt(if (vip) 1 else 0)
            // The nested object writes inline into the same parcel, so its CREATOR must read
            // exactly the values it writes here. Otherwise everything after it, from purchased on,
            // is misread.
            userExternal.writeToParcel(this, flags)
            writeInt(if (purchased) 1 else 0)
            writeInt(messageCoin)
            userAdInfo.writeToParcel(this, flags)
            writeInt(if (interstitial) 1 else 0)
            writeInt(if (task) 1 else 0)
            writeInt(vipCoin)
            writeLong(registerTime)
            writeString(abTestDownload)
            writeInt(message)
            writeInt(notice)
            writeString(inviteCode)

            // The flag lets the reader tell a null inviter, written as 0 with nothing after it,
            // from a present one, written as 1 followed by its fields.
            if (inviterUserInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                inviterUserInfo.writeToParcel(this, flags)
            }
        }
    }
}
