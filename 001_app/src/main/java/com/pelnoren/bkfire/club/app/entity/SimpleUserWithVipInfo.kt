/*
 * Holds a user's ids, nickname, header string, cover string and integer VIP level, read from JSON
 * objects and passed between Android components through a Parcel. writeToParcel writes the six
 * fields in a fixed order: two longs, three strings, then one int. VipInfoCreator reads them back
 * in that same order, so the two must change together.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SimpleUserWithVipInfo(
    @Json(name = "id")
    override val id: Long,
    @Json(name = "user_id")
    override val userId: Long,
    @Json(name = "nickname")
    override val nickname: String,
    @Json(name = "header")
    override val header: String,
    @Json(name = "cover")
    override val cover: String,
    @Json(name = "vip_level")
    override val vipLevel: Int
) : BaseUserWithVipInfo(id, userId, nickname, header, cover, vipLevel) {
    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match createFromParcel: id, userId, nickname, header, cover, vipLevel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(userId)
        out.writeString(nickname)
        out.writeString(header)
        out.writeString(cover)
        out.writeInt(vipLevel)
    }

    class VipInfoCreator : Parcelable.Creator<SimpleUserWithVipInfo> {
        /**
         * Each `!!` throws if the string slot in the parcel holds null, so a parcel written
         * elsewhere with a null cover would fail here.
         */
        override fun createFromParcel(parcel: Parcel): SimpleUserWithVipInfo {
            return SimpleUserWithVipInfo(
                id = parcel.readLong(),
                userId = parcel.readLong(),
                nickname = parcel.readString()!!,
                header = parcel.readString()!!,
                cover = parcel.readString()!!,
                vipLevel = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<out SimpleUserWithVipInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleUserWithVipInfo> = VipInfoCreator()
    }
}
