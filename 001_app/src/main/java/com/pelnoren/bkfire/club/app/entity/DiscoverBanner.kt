/*
 * Holds one discover-page banner with a name, an img, and iosUrl and androidUrl strings, read from
 * JSON and carried through an Android Parcel. writeToParcel writes the four strings in field order
 * and the Creator reads them back by position, so the two must change together.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 发现页Banner项
 */
@Keep
@JsonClass(generateAdapter = true)
data class DiscoverBanner(
    @Json(name = "name") val name: String,
    @Json(name = "img") val img: String,
    @Json(name = "ios_url") val iosUrl: String,
    @Json(name = "android_url") val androidUrl: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(img)
        out.writeString(iosUrl)
        out.writeString(androidUrl)
    }

    class Creator : Parcelable.Creator<DiscoverBanner> {
        override fun createFromParcel(parcel: Parcel): DiscoverBanner {
            return DiscoverBanner(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DiscoverBanner?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoverBanner> = Creator()
    }
}
