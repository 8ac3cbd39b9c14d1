/*
 * Holds one page of TransactionInfo entries together with its ServerPage, read from the JSON keys
 * list and page, and flattens both into a Parcel by hand. writeToParcel and createFromParcel must
 * agree on one order: list size, each entry, then the page.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TransactionResponse(
    @Json(name = "list") val list: List<TransactionInfo>,
    @Json(name = "page") val page: ServerPage,
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // List is written as its size followed by each element
        dest.writeInt(list.size)
        for (item in list) {
            // Each element uses TransactionInfo's own writer, so its layout has to match what
            // TransactionInfo.CREATOR reads.
            item.writeToParcel(dest, flags)
        }
        page.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<TransactionResponse> {
        override fun createFromParcel(parcel: Parcel): TransactionResponse {
            // The size written first presizes the list; an empty list writes 0 and reads back as
            // an empty list.
            val size = parcel.readInt()
            val list = ArrayList<TransactionInfo>(size)
            for (i in 0 until size) {
                list.add(TransactionInfo.CREATOR.createFromParcel(parcel))
            }
            return TransactionResponse(list, ServerPage.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int) = arrayOfNulls<TransactionResponse>(size)
    }
}
