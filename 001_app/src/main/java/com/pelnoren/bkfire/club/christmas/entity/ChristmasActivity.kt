/*
 * Holds an activity's id, open flag and per-platform date strings, read from JSON through Moshi
 * and written to an Android Parcel by hand. The boolean travels as an int and is restored from it.
 */
package com.pelnoren.bkfire.club.christmas.entity

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChristmasActivity(
    @Json(name = "id") val id: Long,
    @Json(name = "open") val opened: Boolean,
    @Json(name = "android_date") val androidDate: String,
    @Json(name = "ios_date") val iosDate: String,
): Parcelable {

    override fun describeContents(): Int = 0

    // The fields in constructor order; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // Written as 1 or 0; createFromParcel treats any non-zero int as true.
        parcel.writeInt(if (opened) 1 else 0)
        parcel.writeString(androidDate)
        parcel.writeString(iosDate)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks it up when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChristmasActivity> = object : Parcelable.Creator<ChristmasActivity> {
            override fun createFromParcel(parcel: Parcel): ChristmasActivity = ChristmasActivity(
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<ChristmasActivity?> = arrayOfNulls(size)
        }
    }
}
