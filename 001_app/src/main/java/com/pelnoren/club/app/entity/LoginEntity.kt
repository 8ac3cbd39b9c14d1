/*
 * Carries the result of a login: the session's token and refresh token, plus the user's profile,
 * balances, flags and nested account objects, read from JSON through the @Json key names.
 * toUserInfo turns it into a UserInfo without the two tokens, and the Parcelable members let it
 * pass through a Parcel. writeToParcel and createFromParcel must handle the fields in the same
 * order with the same encodings, because a Parcel holds values in sequence with no names. Any
 * field that is added, removed or reordered must change in both methods together.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import jc.Json
import jc.JsonClass

/**
 * Only recommend_product, comeback_gift and inviter_user_info are nullable, so every other key,
 * including the nested external and ad objects, must be present in the JSON to build the object.
 */
@JsonClass(generateAdapter = true)
@Keep
data class LoginEntity(
    @Json(name = "token")
    val token: String,
    @Json(name = "refresh_token")
    val refreshToken: String,
    @Json(name = "user_id")
    val userId: Long,
    @Json(name = "nickname")
    val nickname: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "header")
    val header: String,
    @Json(name = "coin")
    val coin: Int,
    @Json(name = "subscribe_status")
    val subscribeStatus: Int,
    @Json(name = "expire_time")
    val expireTime: Long,
    @Json(name = "vip")
    val vip: Boolean,
    @Json(name = "external")
    val userExternal: UserExternal,
    @Json(name = "purchased")
    val purchased: Boolean,
    @Json(name = "message_coin")
    val messageCoin: Int,
    @Json(name = "ad")
    val userAdInfo: UserAdInfo,
    @Json(name = "interstitial")
    val interstitial: Boolean,
    @Json(name = "recommend_product")
    val recommendProduct: RecommendProduct?,
    @Json(name = "comeback_gift")
    val comebackGift: ComebackGift?,
    @Json(name = "vip_coin")
    val vipCoin: Int,
    @Json(name = "task")
    val task: Boolean,
    @Json(name = "register_time")
    val registerTime: Long,
    @Json(name = "ab_test_download")
    val abTestDownload: String,
    @Json(name = "message")
    val message: Int,
    @Json(name = "notice")
    val notice: Int,
    @Json(name = "invite_code")
    val inviteCode: String,
    @Json(name = "inviter_user_info")
    val inviterUserInfo: InviterUserInfo?
) : Parcelable {

    // Leaves out token, refreshToken, recommendProduct and comebackGift. The nested objects go
    // across as the same instances, not copies.
    fun toUserInfo(): UserInfo {
        return UserInfo(
            userId = userId,
            nickname = nickname,
            email = email,
            header = header,
            coin = coin,
            subscribeStatus = subscribeStatus,
            expireTime = expireTime,
            vip = vip,
            userExternal = userExternal,
            purchased = purchased,
            messageCoin = messageCoin,
            userAdInfo = userAdInfo,
            interstitial = interstitial,
            task = task,
            vipCoin = vipCoin,
            registerTime = registerTime,
            abTestDownload = abTestDownload,
            message = message,
            notice = notice,
            inviteCode = inviteCode,
            inviterUserInfo = inviterUserInfo,
        )
    }

    // The Android framework finds this Creator through the static CREATOR field, which a companion
    // with this name supplies.
    companion object CREATOR : Parcelable.Creator<LoginEntity> {
        override fun createFromParcel(parcel: Parcel): LoginEntity {
            // Reads values in exactly the order writeToParcel wrote them. A Boolean is an Int
            // where any nonzero value means true. A null String read here throws at the !!
            // operator.
            return LoginEntity(
                token = parcel.readString()!!,
                refreshToken = parcel.readString()!!,
                userId = parcel.readLong(),
                nickname = parcel.readString()!!,
                email = parcel.readString()!!,
                header = parcel.readString()!!,
                coin = parcel.readInt(),
                subscribeStatus = parcel.readInt(),
                expireTime = parcel.readLong(),
                vip = parcel.readInt() != 0,
                userExternal = UserExternal.CREATOR.createFromParcel(
                    parcel
                ),
                purchased = parcel.readInt() != 0,
                messageCoin = parcel.readInt(),
                userAdInfo = UserAdInfo.CREATOR.createFromParcel(
                    parcel
                ),
                interstitial = parcel.readInt() != 0,
                recommendProduct = if (parcel.readInt() != 0) {
                    // This branch runs only when the flag Int just read is nonzero. The nested
                    // object then takes its bytes from the same parcel position.
                    RecommendProduct.CREATOR.createFromParcel(
                        parcel
                    )
                } else {
                    null
                },
                comebackGift = if (parcel.readInt() != 0) {
                    ComebackGift.CREATOR.createFromParcel(
                        parcel
                    )
                } else {
                    null
                },
                vipCoin = parcel.readInt(),
                task = parcel.readInt() != 0,
                registerTime = parcel.readLong(),
                abTestDownload = parcel.readString()!!,
                message = parcel.readInt(),
                notice = parcel.readInt(),
                inviteCode = parcel.readString()!!,
                inviterUserInfo = if (parcel.readInt() != 0) InviterUserInfo.CREATOR.createFromParcel(
                    parcel
                ) else null
            )
        }

        /**
         * Returns an array of nulls of the requested size, for example size 3 gives [null, null,
         * null].
         */
        override fun newArray(size: Int): Array<LoginEntity?> {
            return arrayOfNulls(size)
        }

    }

    // Returns 0, so no special contents such as file descriptors are declared.
    override fun describeContents(): Int {
        return 0
    }

    // The order here defines the parcel layout that createFromParcel reads back.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeString(refreshToken)
        out.writeLong(userId)
        out.writeString(nickname)
        out.writeString(email)
        out.writeString(header)
        out.writeInt(coin)
        out.writeInt(subscribeStatus)
        out.writeLong(expireTime)
        // Each Boolean is written as an Int, 1 for true and 0 for false.
        out.writeInt(if (vip) 1 else 0)
        // Nested objects write their fields inline with no length prefix. The reader stays aligned
        // only if each nested Creator reads exactly what the matching writeToParcel wrote.
        userExternal.writeToParcel(out, flags)
        out.writeInt(if (purchased) 1 else 0)
        out.writeInt(messageCoin)
        userAdInfo.writeToParcel(out, flags)
        out.writeInt(if (interstitial) 1 else 0)
        // Nullable members are preceded by a presence flag (0 = absent, 1 = present)
        if (recommendProduct == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            recommendProduct.writeToParcel(out, flags)
        }
        if (comebackGift == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            comebackGift.writeToParcel(out, flags)
        }
        out.writeInt(vipCoin)
        out.writeInt(if (task) 1 else 0)
        out.writeLong(registerTime)
        out.writeString(abTestDownload)
        out.writeInt(message)
        out.writeInt(notice)
        out.writeString(inviteCode)
        // inviterUserInfo closes the layout with the same 0 or 1 presence flag used by the other
        // nullable members.
        if (inviterUserInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            inviterUserInfo.writeToParcel(out, flags)
        }
    }
}
