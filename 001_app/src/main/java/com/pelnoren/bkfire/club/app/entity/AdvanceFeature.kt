/*
 * Holds image sampler settings (sampler name, step count, cfg scale and negative prompt) that are
 * read from JSON by the generated Moshi adapter. It is also parcelled as two strings around an int
 * and a float. The write order in writeToParcel and the read order in createFromParcel must stay
 * identical.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdvanceFeature(
    @Json(name = "sampler_name") val samplerName: String,
    @Json(name = "steps") val samplerSteps: Int,
    @Json(name = "cfg_scale") val cfgScale: Float,
    @Json(name = "negative_prompt") val negativePrompt: String
):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(samplerName)
        parcel.writeInt(samplerSteps)
        parcel.writeFloat(cfgScale)
        parcel.writeString(negativePrompt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdvanceFeature> {
        override fun createFromParcel(parcel: Parcel): AdvanceFeature {
            // The !! throws NullPointerException if either parcelled string is null. This cannot
            // happen for values written by writeToParcel, because both fields are non-null.
            return AdvanceFeature(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AdvanceFeature?> {
            return arrayOfNulls(size)
        }
    }
}
