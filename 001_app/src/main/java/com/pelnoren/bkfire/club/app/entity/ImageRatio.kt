/*
 * Pairs a ratio string with a VIP flag; Moshi reads and writes it as JSON, and Android components
 * can pass it to each other as a Parcel.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ImageRatio(
    @Json(name = "ratio") val ratio: String,
    @Json(name = "vip") val vip: Boolean
) : Parcelable {

    override fun describeContents() = 0

    /**
     * createFromParcel reads in this same order, the ratio and then the flag as an int, so the two
     * must change together; any nonzero int reads back as true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.ratio)
        out.writeInt(if (this.vip) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageRatio> = ImageRatioCreator()
    }

    class ImageRatioCreator : Parcelable.Creator<ImageRatio> {

        override fun createFromParcel(parcel: Parcel): ImageRatio {
            return ImageRatio(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ImageRatio?> {
            return arrayOfNulls(size)
        }
    }
}
