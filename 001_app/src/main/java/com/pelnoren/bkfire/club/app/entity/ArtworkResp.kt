/*
 * Holds one page of `Artwork` items together with its `ServerPage`. It is read from JSON through
 * Moshi's generated-adapter path and can be passed through a `Parcel`. `writeToParcel` and
 * `CREATOR` must agree on the layout: element count, then each artwork, then the page.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ArtworkResp(
    @Json(name = "list") val list: List<Artwork>,
    @Json(name = "page") val page: ServerPage
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Element count first, then each element without a presence flag
            writeInt(list.size)
            // Each artwork is written with no presence flag, so every element must be non-null.
            list.forEach { it.writeToParcel(parcel, flags) }
            page.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArtworkResp> {
            override fun createFromParcel(parcel: Parcel): ArtworkResp {
                // Reads back exactly `count` artworks before the page, mirroring `writeToParcel`.
                // A count of 0 gives an empty list, and a negative count makes the `ArrayList`
                // constructor throw.
                val count = parcel.readInt()
                val list = ArrayList<Artwork>(count)
                var i = 0
                while (i != count) {
                    list.add(Artwork.CREATOR.createFromParcel(parcel))
                    i++
                }
                return ArtworkResp(list,
                    ServerPage.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ArtworkResp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
