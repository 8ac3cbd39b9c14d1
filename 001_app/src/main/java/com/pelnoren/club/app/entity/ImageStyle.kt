/*
 * Holds an image style's numeric id, its name and an img string, read from JSON by Moshi and sent
 * between Android components as a Parcel.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
open class ImageStyle(
    @Json(name = "id")
    open val id: Long,
    @Json(name = "name")
    open val name: String,
    @Json(name = "img")
    open val img: String
): Parcelable {

    /**
     * Writes a Long and then two strings, and createFromParcel must read them back in exactly this
     * layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(img)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageStyle> {
        override fun createFromParcel(parcel: Parcel): ImageStyle {
            // Fields are read back in write order, and the !! throws if either string was written
            // as null.
            return ImageStyle(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ImageStyle?> {
            return arrayOfNulls(size)
        }
    }
}
