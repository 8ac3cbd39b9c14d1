/*
 * Carries a width and height pair that Moshi reads from JSON and that Android sends between
 * components as a Parcel, in the same shape as ImageScale.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ImageSize(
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

    companion object CREATOR : Parcelable.Creator<ImageSize> {
        override fun createFromParcel(parcel: Parcel): ImageSize {
            // Reads width and then height, matching the order in writeToParcel; changing one order
            // without the other would swap the dimensions.
            return ImageSize(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ImageSize?> {
            return arrayOfNulls(size)
        }
    }
}
