/*
 * Holds six settings, steps, width, height, cfgScale, samplerName and negativePrompt, that Moshi
 * fills from JSON keys including the snake_case cfg_scale, sampler_name and negative_prompt, and
 * that Android passes between components as a Parcel.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ImageStyleConfig(
    @Json(name = "steps")
    val steps: Int,
    @Json(name = "width")
    val width: Int,
    @Json(name = "height")
    val height: Int,
    @Json(name = "cfg_scale")
    val cfgScale: Float,
    @Json(name = "sampler_name")
    val samplerName: String,
    @Json(name = "negative_prompt")
    val negativePrompt: String
) : Parcelable {
    /**
     * This write order of three ints, a float and then two strings is the layout createFromParcel
     * reads back, so reordering one side alone corrupts every field after the change.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(steps)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeFloat(cfgScale)
        parcel.writeString(samplerName)
        parcel.writeString(negativePrompt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageStyleConfig> {
        override fun createFromParcel(parcel: Parcel): ImageStyleConfig {
            // Positional arguments follow the write order, and the !! throws if either string was
            // written as null.
            return ImageStyleConfig(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ImageStyleConfig?> {
            return arrayOfNulls(size)
        }
    }
}
