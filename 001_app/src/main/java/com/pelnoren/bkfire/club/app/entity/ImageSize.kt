/*
 * Holds a width and height pair that Moshi reads from JSON keys of the same names and that Android
 * can pass in a Parcel, with writeToParcel and CREATOR sharing one field order.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ImageSize(
    @Json(name = "width") val width: Int,
    @Json(name = "height") val height: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Width is written before height, and createFromParcel reads them back in that order; a
     * mismatch would silently swap the two numbers.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageSize> = object : Parcelable.Creator<ImageSize> {
            override fun createFromParcel(source: Parcel): ImageSize {
                return ImageSize(
                    source.readInt(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<ImageSize?> {
                return arrayOfNulls(size)
            }
        }
    }
}
