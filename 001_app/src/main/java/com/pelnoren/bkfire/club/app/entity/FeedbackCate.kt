/*
 * Holds one feedback category, a name and a numeric id, read from JSON keys of the same names and
 * passed between Android components as a Parcelable.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FeedbackCate(
    @Json(name = "name") val name: String,
    @Json(name = "id") val id: Long
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedbackCate> {
        override fun createFromParcel(parcel: Parcel): FeedbackCate {
            // Reads name then id, matching the write order in writeToParcel; a null string read
            // from the parcel throws here.
            return FeedbackCate(parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<FeedbackCate?> {
            return arrayOfNulls(size)
        }
    }
}
