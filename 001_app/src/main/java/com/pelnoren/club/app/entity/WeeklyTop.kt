/*
 * Holds weekly top data read from JSON and carries it through an Android Parcel: a list of reward
 * numbers, a list of rule texts and a list of artwork entries. A Parcel carries no field names, so
 * writeToParcel and createFromParcel must handle the fields in the same order. Nested ArtworkInfo
 * entries use their own write and create methods within that sequence.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WeeklyTop(
    @Json(name = "reward") val reward: List<Int>,
    @Json(name = "rules") val rules: List<String>,
    @Json(name = "imgs") val imgs: List<ArtworkInfo>
) : Parcelable {

  companion object CREATOR : Parcelable.Creator<WeeklyTop> {
    override fun createFromParcel(parcel: Parcel): WeeklyTop {
      // Values are read back in the order they were written. For example, reward [3, 5] arrives as
      // 2, 3, 5, so the size comes first to say how many ints follow.
      val rewardSize = parcel.readInt()
      val reward = ArrayList<Int>(rewardSize)
      for (index in 0 until rewardSize) {
        reward.add(parcel.readInt())
      }
      val rules = parcel.createStringArrayList()
      val imgsSize = parcel.readInt()
      val imgs = ArrayList<ArtworkInfo>(imgsSize)
      for (index in 0 until imgsSize) {
        imgs.add(ArtworkInfo.CREATOR.createFromParcel(parcel))
      }
      return WeeklyTop(reward, rules, imgs)
    }

    override fun newArray(size: Int): Array<WeeklyTop?> = arrayOfNulls(size)
  }

  /**
   * Zero means that no special objects such as file descriptors are written.
   */
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Each list is written as its size followed by its items.
    out.writeInt(reward.size)
    reward.forEach {
      out.writeInt(it)
    }
    out.writeStringList(rules)
    out.writeInt(imgs.size)
    imgs.forEach {
      it.writeToParcel(out, flags)
    }
  }

  @JsonClass(generateAdapter = true)
  @Keep
  data class ArtworkInfo(
      @Json(name = "nickname") val nickname: String?,
      @Json(name = "img") val img: String?,
      @Json(name = "coin") val coin: Int,
      @Json(name = "vip") val vip: Boolean
  ) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ArtworkInfo> {
      override fun createFromParcel(parcel: Parcel): ArtworkInfo {
        // The argument order mirrors writeToParcel: two strings, then coin, then the int that
        // stands for vip.
        return ArtworkInfo(parcel.readString(), parcel.readString(), parcel.readInt(),
            parcel.readInt() != 0)
      }

      override fun newArray(size: Int): Array<ArtworkInfo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(nickname)
      out.writeString(img)
      out.writeInt(coin)
      // vip is written as 1 or 0 and read back as true for any nonzero int.
      out.writeInt(if (vip) 1 else 0)
    }
  }

}
