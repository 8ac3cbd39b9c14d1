/*
 * Holds one page of TransactionInfo entries together with their ServerPage data, and can be passed
 * as a Parcelable. writeToParcel and the Parcel constructor must keep the same layout: the item
 * count, then each item, then the page.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TransactionResponse(
    @Json(name = "list")
    val list: List<TransactionInfo>,
    @Json(name = "page")
    val page: ServerPage
):Parcelable{
    // The list is stored as its size followed by each item
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<TransactionInfo>(size).apply {
                // Each item is rebuilt from consecutive bytes. A count that does not match what
                // was written would shift every later read, including the page.
                repeat(size) { add(TransactionInfo.CREATOR.createFromParcel(parcel)) }
            }
        },
        ServerPage.CREATOR.createFromParcel(parcel)) {
    }

    /**
     * The write order must mirror the Parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(parcel, flags)
        }
        page.writeToParcel(parcel, flags)
    }

    /**
     * Returns 0 because nothing written here is marked as containing file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionResponse> {
        override fun createFromParcel(parcel: Parcel): TransactionResponse {
            return TransactionResponse(parcel)
        }

        override fun newArray(size: Int): Array<TransactionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
