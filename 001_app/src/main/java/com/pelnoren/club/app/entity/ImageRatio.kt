/*
 * Pairs a ratio string with a vip flag read from the JSON keys "ratio" and "vip". It passes both
 * through a Parcel as a string followed by an int.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ImageRatio(
    @Json(name = "ratio") val ratio: String,
    @Json(name = "vip") val vip: Boolean
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ratio)
        // vip is written as 1 or 0 after the string; the reader must read the string first and
        // maps any nonzero int to true.
        out.writeInt(if (vip) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ImageRatioCreator : Parcelable.Creator<ImageRatio> {
        override fun createFromParcel(parcel: Parcel): ImageRatio {
            // The !! throws if the parcel yields null in place of the ratio string.
            return ImageRatio(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ImageRatio?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageRatio> = ImageRatioCreator()
    }


}
