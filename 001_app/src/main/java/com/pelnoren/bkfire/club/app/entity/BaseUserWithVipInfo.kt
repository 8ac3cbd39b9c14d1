/*
 * Extends the simple user info with cover and vipLevel and parcels all six values itself rather
 * than calling the parent's writeToParcel. Its own CREATOR builds this subclass, while
 * describeContents still comes from the parent and returns 0.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 带vip等级的用户信息
 */
open class BaseUserWithVipInfo constructor(
    override val id: Long,
    override val userId: Long,//用户id
    override val nickname: String,//昵称
    override val header: String,//头像
    open val cover: String,//封面
    open val vipLevel: Int,//Vip等级
) : BaseSimpleUserInfo(id, userId, nickname, header) {

  companion object CREATOR : Parcelable.Creator<BaseUserWithVipInfo> {
    override fun createFromParcel(parcel: Parcel): BaseUserWithVipInfo {
      return BaseUserWithVipInfo(
          parcel.readLong(),
          parcel.readLong(),
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readInt(),
      )
    }

    override fun newArray(size: Int): Array<BaseUserWithVipInfo?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * Writes the parent's four fields in the parent's order, then cover and vipLevel, matching the
   * reads in createFromParcel.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(id)
    parcel.writeLong(userId)
    parcel.writeString(nickname)
    parcel.writeString(header)
    parcel.writeString(cover)
    parcel.writeInt(vipLevel)
  }
}
