/*
 * Holds six settings parsed from JSON keys such as cfg_scale, sampler_name and negative_prompt and
 * passable between Android components in a Parcel, with writeToParcel and CREATOR sharing one
 * field order.
 */
package com.pelnoren.bkfire.club.app.entity

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ImageStyleConfig(
  @Json(name = "steps") val steps: Int,
  @Json(name = "width") val width: Int,
  @Json(name = "height") val height: Int,
  @Json(name = "cfg_scale") val cfgScale: Float,
  @Json(name = "sampler_name") val samplerName: String,
  @Json(name = "negative_prompt") val negativePrompt: String
) : android.os.Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Three ints, a float and two strings go in this order, which createFromParcel must match field
   * by field; a mismatched order could put values in the wrong fields without any error.
   */
  override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
    dest.writeInt(steps)
    dest.writeInt(width)
    dest.writeInt(height)
    dest.writeFloat(cfgScale)
    dest.writeString(samplerName)
    dest.writeString(negativePrompt)
  }

  companion object {
    @JvmField
    val CREATOR: android.os.Parcelable.Creator<ImageStyleConfig> = object : android.os.Parcelable.Creator<ImageStyleConfig> {
      override fun createFromParcel(source: android.os.Parcel): ImageStyleConfig {
        // The !! calls throw if either string read back is null.
        return ImageStyleConfig(
          source.readInt(),
          source.readInt(),
          source.readInt(),
          source.readFloat(),
          source.readString()!!,
          source.readString()!!
        )
      }

      override fun newArray(size: Int): Array<ImageStyleConfig?> {
        return arrayOfNulls(size)
      }
    }
  }
}
