/*
 * Carries a width and height pair that Moshi reads from JSON and that Android passes between
 * components through a Parcel.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ImageScale(
    @Json(name = "width")
    val width: Int,
    @Json(name = "height")
    val height: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    companion object CREATOR : Parcelable.Creator<ImageScale> {
        override fun createFromParcel(parcel: Parcel): ImageScale {
            // Reads width and then height, the same order writeToParcel writes them, so swapping
            // either side would silently swap the two dimensions.
            return ImageScale(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ImageScale?> {
            return arrayOfNulls(size)
        }
    }
}
