/*
 * Holds a width and height pair that Moshi reads from JSON keys of the same names and that Android
 * can pass between components in a Parcel, so writeToParcel and CREATOR must keep one field order.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ImageScale(
    @Json(name = "width") val width: Int,
    @Json(name = "height") val height: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Width goes first and height second; createFromParcel reads two ints in that same order, so
     * reordering only one side would swap the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageScale> = object : Parcelable.Creator<ImageScale> {
            override fun createFromParcel(source: Parcel): ImageScale {
                return ImageScale(
                    source.readInt(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<ImageScale?> {
                return arrayOfNulls(size)
            }
        }
    }
}
