/*
 * Holds one discover tab decoded from JSON and lets it pass between Android components as a
 * Parcelable. A parcel carries no keys, so writeToParcel and CREATOR must keep the same field
 * order. For example, a paged tab with two filters is written as name, cate, 1, 2, and then each
 * filter's name and value.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DiscoverTab(
    @Json(name = "name")
    val name: String,
    @Json(name = "cate")
    val cate: String,
    @Json(name = "page")
    val page: Boolean,
    @Json(name = "filter")
    val tabFilters: List<DiscoverTabFilter>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(cate)
        // Stored as an int, and reading treats any nonzero value as true.
        parcel.writeInt(if (page) 1 else 0)
        // Count followed by each filter's own parcel form
        parcel.writeInt(tabFilters.size)
        for (filter in tabFilters) {
            filter.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoverTab> = object : Parcelable.Creator<DiscoverTab> {
            override fun createFromParcel(parcel: Parcel): DiscoverTab {
                // Each readString()!! throws if the parcel held a null string, and the list is
                // sized in advance from the count read just before it.
                return DiscoverTab(
                    name = parcel.readString()!!,
                    cate = parcel.readString()!!,
                    page = parcel.readInt() != 0,
                    tabFilters = parcel.readInt().let { size ->
                        ArrayList<DiscoverTabFilter>(size).apply {
                            repeat(size) { add(DiscoverTabFilter.CREATOR.createFromParcel(parcel)) }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<DiscoverTab?> = arrayOfNulls(size)
        }
    }
}
