/*
 * Describes one image with an id, a path, a preview, a url, an expire value and optional unlock
 * and grade values. It is decoded from JSON and can be passed through an Android Parcel.
 * writeToParcel and CREATOR work together, and any added field has to go into both at the same
 * position.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ServiceImageInfo(
    @Json(name = "id") val id: String?,
    @Json(name = "path") val path: String,
    @Json(name = "preview") val preview: String,
    @Json(name = "url") val url: String,
    @Json(name = "expire") val expire: Long,
    @Json(name = "unlock") val unlock: Int?,
    @Json(name = "grade") val grade: Int?,
) : Parcelable{
    /**
     * True only when grade is exactly 0, and a null grade gives false.
     */
    val canGrade: Boolean get() = grade != null && grade == 0

    override fun describeContents(): Int = 0

    // The fields in constructor order; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(path)
        parcel.writeString(preview)
        parcel.writeString(url)
        parcel.writeLong(expire)
        // writeValue is used for the nullable Ints so that a null survives the round trip, and
        // readValue gives back null or the boxed value.
        parcel.writeValue(unlock)
        parcel.writeValue(grade)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceImageInfo> = object : Parcelable.Creator<ServiceImageInfo> {
            // path, preview and url are forced non-null with !!, while id may come back null.
            override fun createFromParcel(parcel: Parcel): ServiceImageInfo = ServiceImageInfo(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readValue(Int::class.java.classLoader) as Int?,
            )

            // Parcelable requires this to create a typed array of the given size with every slot
            // null.
            override fun newArray(size: Int): Array<ServiceImageInfo?> = arrayOfNulls(size)
        }
    }
}
