/*
 * Holds one user's account, coin, VIP, ad and invite state, decoded from JSON by Moshi's generated
 * adapter using the snake_case keys in the @Json annotations. The same data is carried between
 * Android components as a Parcelable. writeToParcel emits the fields in declaration order, and
 * ParcelCreator reads them back in exactly that order, handing nested objects to their own CREATOR
 * instances. The two must stay in step: adding, dropping or reordering a field on one side only
 * shifts every later read.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserInfo(
    @Json(name = "user_id")
    val userId: Long,
    @Json(name = "nickname")
    val nickname: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "header")
    val header: String,
    @Json(name = "cover")
    val cover: String,
    @Json(name = "coin")
    val coin: Int,
    @Json(name = "free_coin")
    val freeCoin: Int,
    @Json(name = "free_coin_expire_date")
    val freeCoinExpireDate: Long,
    @Json(name = "free_coin_expire_time")
    val freeCoinExpireTime: Int,
    @Json(name = "subscribe_status")
    val subscribeStatus: Int,
    @Json(name = "expire_time")
    val expireTime: Long,
    @Json(name = "vip")
    val vip: Boolean,
    @Json(name = "vip_level")
    val vipLevel: Int,
    @Json(name = "external")
    val userExternal: UserExternal,
    @Json(name = "coin_purchased")
    val coinPurchased: Int,
    @Json(name = "purchased")
    val purchased: Boolean,
    @Json(name = "message_coin")
    val messageCoin: Int,
    @Json(name = "ad")
    val userAdInfo: UserAdInfo,
    @Json(name = "interstitial")
    val interstitial: Boolean,
    @Json(name = "task")
    val task: Boolean,
    @Json(name = "vip_coin")
    val vipCoin: Int,
    @Json(name = "register_time")
    val registerTime: Long,
    @Json(name = "ab_test_download")
    val abTestDownload: String,
    @Json(name = "ab_test_coin")
    val abTestCoin: String,
    @Json(name = "message")
    val message: Int,
    @Json(name = "notice")
    val notice: Int,
    @Json(name = "invite_code")
    val inviteCode: String,
    @Json(name = "inviter_user_info")
    val inviterUserInfo: InviterUserInfo?,
    @Json(name = "sign_info")
    val signInfo: CheckInInfo,
    @Json(name = "ab_test_purchase")
    val abTestPurchase: String,

) : Parcelable {

    // coinPurchased is an Int flag and only the exact value 1 counts as true, so 0, 2 or -1 all
    // give false.
    fun isCoinPurchased() = coinPurchased == 1

    // The VIP gates read the vip flag: a VIP may use every ratio, style and chat suggestion.
    fun isSuperVip() = vip

    // Always the inverse of isSuperVip, since both read the same vip flag.
    fun isRegularUser() = !vip

    // Reads vip rather than subscribeStatus, so it always agrees with isSuperVip.
    val isSubscriptionUser: Boolean
        get() = vip

    // Plain alias for freeCoin, with no expiry check against freeCoinExpireDate or
    // freeCoinExpireTime.
    val freeCoins: Int
        get() = freeCoin


    // Returning 0 declares no special contents, such as file descriptors, in the parcel.
    override fun describeContents(): Int {
        return 0
    }


    // The parcel has no field tags, so order is the only contract with createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(userId)
            writeString(nickname)
            writeString(email)
            writeString(header)
            writeString(cover)
            writeInt(coin)
            writeInt(freeCoin)
            writeLong(freeCoinExpireDate)
            writeInt(freeCoinExpireTime)
            writeInt(subscribeStatus)
            writeLong(expireTime)
            // Booleans travel as ints; the reader treats any nonzero value as true, so 1
            // round-trips to true and 0 to false.
            writeInt(if (vip) 1 else 0)
            writeInt(vipLevel)
            // Nested objects are written inline, and UserExternal.CREATOR must consume exactly the
            // bytes written here, or every field after it is misread.
            userExternal.writeToParcel(this, flags)
            writeInt(coinPurchased)
            writeInt(if (purchased) 1 else 0)
            writeInt(messageCoin)
            userAdInfo.writeToParcel(this, flags)
            writeInt(if (interstitial) 1 else 0)
            writeInt(if (task) 1 else 0)
            writeInt(vipCoin)
            writeLong(registerTime)
            writeString(abTestDownload)
            writeString(abTestCoin)
            writeInt(message)
            writeInt(notice)
            writeString(inviteCode)
            // inviterUserInfo is the only nullable field, so an int marker comes first. For null
            // only 0 is written, and the reader sees 0, returns null and moves on to signInfo.
            if (inviterUserInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                inviterUserInfo.writeToParcel(this, flags)
            }
            // CheckInInfo.CREATOR reads this back straight after the inviter marker and its
            // optional object.
            signInfo.writeToParcel(this, flags)
            writeString(abTestPurchase)
        }
    }

    // Each readString()!! throws a NullPointerException if the parcel yields a null string where
    // this class requires a non-null String.
    class ParcelCreator : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return parcel.run {
                UserInfo(
                    userId = readLong(),
                    nickname = readString()!!,
                    email = readString()!!,
                    header = readString()!!,
                    cover = readString()!!,
                    coin = readInt(),
                    freeCoin = readInt(),
                    freeCoinExpireDate = readLong(),
                    freeCoinExpireTime = readInt(),
                    subscribeStatus = readInt(),
                    expireTime = readLong(),
                    vip = readInt() != 0,
                    vipLevel = readInt(),
                    userExternal = UserExternal.CREATOR.createFromParcel(parcel),
                    coinPurchased = readInt(),
                    purchased = readInt() != 0,
                    messageCoin = readInt(),
                    userAdInfo = UserAdInfo.CREATOR.createFromParcel(parcel),
                    interstitial = readInt() != 0,
                    task = readInt() != 0,
                    vipCoin = readInt(),
                    registerTime = readLong(),
                    abTestDownload = readString()!!,
                    abTestCoin = readString()!!,
                    message = readInt(),
                    notice = readInt(),
                    inviteCode = readString()!!,
                    inviterUserInfo = if (readInt() == 0) null else InviterUserInfo.CREATOR.createFromParcel(
                        parcel
                    ),
                    signInfo = CheckInInfo.CREATOR.createFromParcel(parcel),
                    abTestPurchase = readString()!!,
                )
            }
        }

        /**
         * Lets the framework allocate typed arrays of UserInfo, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = ParcelCreator()
    }
}
