/*
 * Holds one image author's profile and VIP details; Moshi reads and writes it as JSON, and Android
 * components can pass it to each other as a Parcel.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ImageAuthor(
    @Json(name = "id") override val id: Long,
    @Json(name = "nickname") override val nickname: String,
    @Json(name = "header") override val header: String,
    @Json(name = "cover") override val cover: String,
    @Json(name = "vip_level") override val vipLevel: Int,
    @Json(name = "vip") val vip: Boolean,
    @Json(name = "expire_time") val expireTime: Int
) : BaseUserWithVipInfo(id, id, nickname, header, cover, vipLevel) {

    override fun describeContents() = 0

    /**
     * Field order here is the contract with createFromParcel: both walk id, nickname, header,
     * cover, vipLevel, vip and expireTime, so reordering one side alone misreads every later
     * value. The boolean travels as an int, true as 1 and false as 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(this.id)
        out.writeString(this.nickname)
        out.writeString(this.header)
        out.writeString(this.cover)
        out.writeInt(this.vipLevel)
        out.writeInt(if (this.vip) 1 else 0)
        out.writeInt(this.expireTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageAuthor> = ImageAuthorCreator()
    }

    class ImageAuthorCreator : Parcelable.Creator<ImageAuthor> {

        override fun createFromParcel(parcel: Parcel): ImageAuthor {
            // Any nonzero int reads back as true, and each readString is asserted non-null, so a
            // parcel holding a null string throws here.
            return ImageAuthor(
                parcel.readLong(), parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0, parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ImageAuthor?> {
            return arrayOfNulls(size)
        }
    }
}
