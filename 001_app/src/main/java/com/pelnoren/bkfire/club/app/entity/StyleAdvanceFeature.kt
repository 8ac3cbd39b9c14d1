/*
 * Holds one set of generation settings that its Moshi adapter reads from and writes to snake_case
 * JSON keys. It also flattens the same six values into a Parcel so they can pass between Android
 * components. Parceling writes the fields in one fixed order, and CREATOR reads them back in that
 * same order.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StyleAdvanceFeature(
    @param:Json(name = "sampler_name") val samplerName: String,
    @param:Json(name = "steps") val samplerSteps: Int,
    @param:Json(name = "cfg_scale") val cfgScale: Float,
    @param:Json(name = "negative_prompt") val negativePrompt: String,
    @param:Json(name = "width") val width: Int,
    @param:Json(name = "height") val height: Int
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match createFromParcel exactly. Swapping two writes of the same type, such
     * as width and height, would swap those values without any error.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(samplerName)
        out.writeInt(samplerSteps)
        out.writeFloat(cfgScale)
        out.writeString(negativePrompt)
        out.writeInt(width)
        out.writeInt(height)
    }

    companion object CREATOR : Parcelable.Creator<StyleAdvanceFeature> {
        override fun createFromParcel(parcel: Parcel): StyleAdvanceFeature {
            return StyleAdvanceFeature(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<out StyleAdvanceFeature?> {
            return arrayOfNulls(size)
        }

    }

}
