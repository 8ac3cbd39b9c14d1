/*
 * Holds one user record that can travel both as JSON, through the Moshi adapter, and inside an
 * Android Parcel between components.
 */
package com.pelnoren.bkfire.club.christmas.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChristmasWorksUser(
    @Json(name = "id") val id: Long,
    //用户id
    @Json(name = "user_id") val userId: Long,
    //用户名称
    @Json(name = "nickname") val nickname: String,
    //头像
    @Json(name = "header") val header: String,
    //到期时间
    @Json(name = "expire_time") val expireTime: Int,
    @Json(name = "total_subscription_price") val totalSubscriptionPrice: String,
    @Json(name = "total_pay") val totalPay: String,
    //是否vip
    @Json(name = "vip") val vip: Boolean,
    //vip级别
    @Json(name = "vip_level") val vipLevel: Int,
) : Parcelable {

    /**
     * Reads the fields back in exactly the order writeToParcel writes them, so any field added,
     * removed or moved must change both methods together, or later values are read from the wrong
     * slots.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()!=0,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(userId)
        parcel.writeString(nickname)
        parcel.writeString(header)
        parcel.writeInt(expireTime)
        parcel.writeString(totalSubscriptionPrice)
        parcel.writeString(totalPay)
        // The flag is written as an int, 1 for true and 0 for false; the reading constructor
        // treats any nonzero int as true.
        parcel.writeInt( if (vip){1}else{0})
        parcel.writeInt(vipLevel)
    }

    /**
     * Zero tells Android that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR object to rebuild instances; newArray only allocates an array
     * of the given size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<ChristmasWorksUser> {
        override fun createFromParcel(parcel: Parcel): ChristmasWorksUser {
            return ChristmasWorksUser(parcel)
        }

        override fun newArray(size: Int): Array<ChristmasWorksUser?> {
            return arrayOfNulls(size)
        }
    }


}
