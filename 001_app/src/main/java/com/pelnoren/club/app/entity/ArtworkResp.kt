/*
 * Holds one page of Artwork items together with its ServerPage; Moshi reads it from the JSON keys
 * list and page, and Android passes it between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order: item count, each Artwork, then
 * the page.
 */
package com.pelnoren.club.app.entity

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
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Item count first, then each item.
        out.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(out, flags)
        }
        page.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<ArtworkResp> {
        override fun createFromParcel(parcel: Parcel): ArtworkResp {
            val count = parcel.readInt()
            val list = ArrayList<Artwork>(count)
            // Reads exactly count items, so count must match what writeToParcel wrote; the page is
            // read only after all of them.
            repeat(count) {
                list.add(Artwork.CREATOR.createFromParcel(parcel))
            }
            return ArtworkResp(list = list, page = ServerPage.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ArtworkResp?> = arrayOfNulls(size)
    }
}
