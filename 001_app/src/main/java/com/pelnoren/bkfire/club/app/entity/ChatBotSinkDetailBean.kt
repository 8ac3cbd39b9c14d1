/*
 * Bundles a file path, three icon strings and a nested color bean into one Parcelable. The nested
 * bean has no separate marker in the parcel; its fields are written inline between filePath and
 * the icons.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable

data class ChatBotSinkDetailBean(
    val filePath: String,
    val chatBotSinkDetailColorBean: ChatBotSinkDetailColorBean,
    val chatBotIcon: String,
    val chatBotShareIcon: String,
    val chatBotTopIcon: String
) : Parcelable {
  companion object CREATOR : Parcelable.Creator<ChatBotSinkDetailBean> {
    override fun createFromParcel(parcel: Parcel): ChatBotSinkDetailBean {
      // The color bean must be read in the same position it was written, second, or every later
      // string would be read from the wrong offset.
      return ChatBotSinkDetailBean(
          parcel.readString()!!,
          ChatBotSinkDetailColorBean.CREATOR.createFromParcel(parcel),
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<ChatBotSinkDetailBean?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(filePath)
    chatBotSinkDetailColorBean.writeToParcel(parcel, flags)
    parcel.writeString(chatBotIcon)
    parcel.writeString(chatBotShareIcon)
    parcel.writeString(chatBotTopIcon)
  }
}
