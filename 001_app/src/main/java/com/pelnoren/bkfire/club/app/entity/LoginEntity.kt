/*
 * Holds the login response: the session tokens, the user's profile, coin and VIP state, and a few
 * nested objects, decoded from JSON by Moshi and passed between Android components as a
 * Parcelable. Moshi fills the constructor from the annotated JSON keys. writeToParcel and
 * CREATOR.createFromParcel must stay in step: the reader consumes values in exactly the order the
 * writer produced them. toUserInfo hands most of the profile fields to a UserInfo and drops the
 * tokens and several optional objects.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.pelnoren.bkfire.club.christmas.entity.ChristmasActivity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LoginEntity(@Json(name = "token")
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
                       @Json(name = "christmas_activity")
                       val christmasActivity: ChristmasActivity?
) : Parcelable {

    // Copies everything except token, refreshToken, recommendProduct, comebackGift and
    // christmasActivity into a UserInfo. Nested objects such as userExternal and signInfo are
    // passed by reference, so the UserInfo shares those instances with this entity rather than
    // holding copies.
    fun toUserInfo(): UserInfo = UserInfo(
        userId = userId,
        nickname = nickname,
        email = email,
        header = header,
        cover = cover,
        coin = coin,
        freeCoin = freeCoin,
        freeCoinExpireDate = freeCoinExpireDate,
        freeCoinExpireTime = freeCoinExpireTime,
        subscribeStatus = subscribeStatus,
        expireTime = expireTime,
        vip = vip,
        vipLevel = vipLevel,
        userExternal = userExternal,
        coinPurchased = coinPurchased,
        purchased = purchased,
        messageCoin = messageCoin,
        userAdInfo = userAdInfo,
        interstitial = interstitial,
        task = task,
        vipCoin = vipCoin,
        registerTime = registerTime,
        abTestDownload = abTestDownload,
        abTestCoin = abTestCoin,
        message = message,
        notice = notice,
        inviteCode = inviteCode,
        inviterUserInfo = inviterUserInfo,
        signInfo = signInfo,
        abTestPurchase = abTestPurchase
    )

    // Writes every constructor field in declaration order, which is the same order
    // createFromParcel reads them. A new field has to be added at the same position in both
    // methods, or every value after it is read from the wrong offset.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(refreshToken)
        parcel.writeLong(userId)
        parcel.writeString(nickname)
        parcel.writeString(email)
        parcel.writeString(header)
        parcel.writeString(cover)
        parcel.writeInt(coin)
        parcel.writeInt(freeCoin)
        parcel.writeLong(freeCoinExpireDate)
        parcel.writeInt(freeCoinExpireTime)
        parcel.writeInt(subscribeStatus)
        parcel.writeLong(expireTime)
        // A Boolean goes out as an Int, 1 or 0, and the reader turns it back with != 0; vip,
        // purchased, interstitial and task all use this.
        parcel.writeInt(if (vip) 1 else 0)
        parcel.writeInt(vipLevel)
        // The nested object writes its own fields straight into this parcel, with no length or
        // presence marker. The reader therefore depends on UserExternal.CREATOR consuming exactly
        // what this call wrote.
        userExternal.writeToParcel(parcel, flags)
        parcel.writeInt(coinPurchased)
        parcel.writeInt(if (purchased) 1 else 0)
        parcel.writeInt(messageCoin)
        userAdInfo.writeToParcel(parcel, flags)
        parcel.writeInt(if (interstitial) 1 else 0)
        // A nullable nested object is preceded by a presence flag. For example, a null
        // recommendProduct writes only the Int 0, and the reader sees 0 and yields null without
        // reading further. A non-null value writes 1 and then its body.
        if (null == recommendProduct) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recommendProduct.writeToParcel(parcel, flags)
        }
        // Uses the same 0/1 presence flag as recommendProduct.
        if (null == comebackGift) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            comebackGift.writeToParcel(parcel, flags)
        }
        parcel.writeInt(vipCoin)
        parcel.writeInt(if (task) 1 else 0)
        parcel.writeLong(registerTime)
        parcel.writeString(abTestDownload)
        parcel.writeString(abTestCoin)
        parcel.writeInt(message)
        parcel.writeInt(notice)
        parcel.writeString(inviteCode)
        // Uses the same 0/1 presence flag as recommendProduct.
        if (null == inviterUserInfo) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            inviterUserInfo.writeToParcel(parcel, flags)
        }
        // signInfo is non-null, so it is written without a presence flag, just like userExternal
        // and userAdInfo.
        signInfo.writeToParcel(parcel, flags)
        parcel.writeString(abTestPurchase)
        // The last value in the parcel, behind a 0/1 presence flag like the other optional
        // objects.
        if (null == christmasActivity) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            christmasActivity.writeToParcel(parcel, flags)
        }
    }

    // Reports no special contents flags to the Parcelable framework.
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LoginEntity> = object : Parcelable.Creator<LoginEntity> {
            // Passes the reads positionally into the constructor, so the order of arguments here
            // is the wire format. The !! on each readString turns a null read into a
            // NullPointerException, which is how a misaligned parcel would show up. Each
            // `readInt().let` reads the presence flag first and then decodes the nested object
            // only when the flag is non-zero.
            override fun createFromParcel(parcel: Parcel): LoginEntity {
                return LoginEntity(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    UserExternal.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    UserAdInfo.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt().let { if (it == 0) null else RecommendProduct.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else ComebackGift.CREATOR.createFromParcel(parcel) },
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt().let { if (it == 0) null else InviterUserInfo.CREATOR.createFromParcel(parcel) },
                    CheckInInfo.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readInt().let { if (it == 0) null else ChristmasActivity.CREATOR.createFromParcel(parcel) }
                )
            }

            // Supplies typed arrays for the framework when it unparcels arrays of LoginEntity;
            // every slot starts as null.
            override fun newArray(size: Int): Array<LoginEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
