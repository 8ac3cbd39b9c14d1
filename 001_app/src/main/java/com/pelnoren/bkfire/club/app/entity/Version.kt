/*
 * Holds a version-check response: a status code, the latest version string, a description, a URL
 * and a title. Moshi reads it from JSON by the names in the @Json annotations, and it implements
 * Parcelable by hand so it can be passed between Android components. writeToParcel and
 * createFromParcel must keep the same order: the int first, then the four strings.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Version(
    @Json(name = "status")
    val status: Int,
    @Json(name = "latest_version")
    val latestVersion: String,
    @Json(name = "desc")
    val desc: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "title")
    val title: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in createFromParcel, so adding or moving a field
     * means changing both methods in the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(latestVersion)
        parcel.writeString(desc)
        parcel.writeString(url)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<Version> {
        /**
         * Each readString is asserted non-null because writeToParcel only ever writes non-null
         * strings. A parcel written in any other layout fails here with a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): Version {
            return Version(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Version?> {
            return arrayOfNulls(size)
        }
    }
}
