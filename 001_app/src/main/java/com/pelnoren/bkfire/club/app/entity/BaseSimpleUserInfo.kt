/*
 * Carries a user's id, userId, nickname and header through an Android Parcel, writing the two
 * Longs first and then the two Strings. The fields are open so a subclass can override them and
 * extend the parcel layout.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 简单的用户信息
 */
open class BaseSimpleUserInfo constructor(
    open val id: Long,
    open val userId: Long,//用户id
    open val nickname: String,//昵称
    open val header: String,//头像
) : Parcelable {

  companion object CREATOR : Parcelable.Creator<BaseSimpleUserInfo> {
    override fun createFromParcel(parcel: Parcel): BaseSimpleUserInfo {
      // Field order must match writeToParcel exactly, and a null string makes the !! throw.
      return BaseSimpleUserInfo(
          parcel.readLong(),
          parcel.readLong(),
          parcel.readString()!!,
          parcel.readString()!!,
      )
    }

    override fun newArray(size: Int): Array<BaseSimpleUserInfo?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(id)
    parcel.writeLong(userId)
    parcel.writeString(nickname)
    parcel.writeString(header)
  }


}
