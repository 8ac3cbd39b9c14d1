/*
 * Holds a top and a bottom string, mapped from JSON keys of the same names by a Moshi-generated
 * adapter and passed between Android components as a Parcelable.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ArtworkTips(
    @Json(name = "top") val top: String,
    @Json(name = "bottom") val bottom: String
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ArtworkTips> {
        override fun createFromParcel(parcel: Parcel): ArtworkTips {
            // Reads the strings back in the order writeToParcel writes them, top then bottom; a
            // null string in the parcel makes the !! throw.
            return ArtworkTips(
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ArtworkTips?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(top)
        parcel.writeString(bottom)
    }
}
