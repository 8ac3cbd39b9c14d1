/*
 * Holds one page of MagicHistory records together with its ServerPage paging data. Moshi fills it
 * from the JSON keys list and page, and it can travel through a Parcel. The writer and the CREATOR
 * use a single layout: an item count, each item, then the page.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MagicHistoryResponse(
    @Json(name = "list")
    val list: List<MagicHistory>,//	图生图列表	array[object]
    @Json(name = "page")
    val page: ServerPage,//	分页信息	object
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields go in the order count, items, page, which is the order the CREATOR reads them
     * back. Changing one side without the other misreads every field that follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(list.size)
        list.forEach {
            it.writeToParcel(dest, flags)
        }
        page.writeToParcel(dest,flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MagicHistoryResponse> = object : Parcelable.Creator<MagicHistoryResponse> {
            override fun createFromParcel(parcel: Parcel): MagicHistoryResponse {
                // The count written first tells how many MagicHistory records to read. A count of
                // 0 yields an empty list, and the page is read next.
                val size = parcel.readInt()
                val list = ArrayList<MagicHistory>(size)
                repeat(size) {
                    list.add(MagicHistory.CREATOR.createFromParcel(parcel))
                }
                val page= ServerPage.CREATOR.createFromParcel(parcel)
                return MagicHistoryResponse(list, page)
            }

            override fun newArray(size: Int): Array<MagicHistoryResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
