/*
 * Describes an image style by id, name and img string, read from JSON keys of those names and
 * passable in a Parcel. The class is open, yet writeToParcel and CREATOR handle only these three
 * fields, and CREATOR builds a plain ImageStyle.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
open class ImageStyle(
    @PrimaryKey @Json(name = "id") open val id: Long,
    @Json(name = "name") open val name: String,
    @Json(name = "img") open val img: String

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(img)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageStyle> = object : Parcelable.Creator<ImageStyle> {
            override fun createFromParcel(source: Parcel): ImageStyle {
                // Fields are read in the order writeToParcel wrote them, and the !! throws if
                // either string comes back null.
                return ImageStyle(source.readLong(), source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<ImageStyle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
