/*
 * Holds one name/value filter of a discover tab, as a JSON object and as two strings in a parcel.
 * DiscoverTab writes and reads filters inline through writeToParcel and CREATOR, so both sides
 * must keep the name-then-value order.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DiscoverTabFilter(
    val name: String,
    val value: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoverTabFilter> = object : Parcelable.Creator<DiscoverTabFilter> {
            override fun createFromParcel(parcel: Parcel): DiscoverTabFilter {
                return DiscoverTabFilter(
                    name = parcel.readString()!!,
                    value = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DiscoverTabFilter?> = arrayOfNulls(size)
        }
    }
}
