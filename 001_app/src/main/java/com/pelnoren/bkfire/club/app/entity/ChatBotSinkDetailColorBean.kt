/*
 * Holds three color strings taken from JSON under snake_case keys, plus three mutable Int fields
 * that default to 0 and have no @Json name. All six travel through a Parcel, strings first and
 * then the Ints, and ChatBotSinkDetailBean reads this layout inline from its own parcel.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChatBotSinkDetailColorBean(
    @Json(name = "cell_bg_top_color")
    val cellBgTopColor: String,
    @Json(name = "cp_btn_bg_color")
    val cpBtnBgColor: String,
    @Json(name = "input_tint_color")
    val inputTintColor: String,
    var cellBgTopColorParse:Int=0,
    var cpBtnBgColorParse:Int=0,
    var inputTintColorParse:Int=0,
): Parcelable {

  companion object CREATOR : Parcelable.Creator<ChatBotSinkDetailColorBean> {
    override fun createFromParcel(parcel: Parcel): ChatBotSinkDetailColorBean {
      return ChatBotSinkDetailColorBean(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readInt(),
          parcel.readInt(),
      )
    }

    override fun newArray(size: Int): Array<ChatBotSinkDetailColorBean?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Order must match createFromParcel: three strings, then three Ints.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(cellBgTopColor)
    parcel.writeString(cpBtnBgColor)
    parcel.writeString(inputTintColor)
    parcel.writeInt(cellBgTopColorParse)
    parcel.writeInt(cpBtnBgColorParse)
    parcel.writeInt(inputTintColorParse)
  }


}
