/*
 * Holds one page of work comments plus a more-available flag, read from JSON by Moshi and passed
 * between Android components as a Parcelable. The parcel layout is an Int count, each WorkComment
 * written by its own writeToParcel, then hasMore as 1 or 0; createFromParcel reads that same
 * sequence, so the two must change together.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@Keep
@JsonClass(generateAdapter = true)
data class WorkCommentResponse(
    @Json(name = "list")
    val list: List<WorkComment>,
    @Json(name = "has_more")
    val hasMore: Boolean,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        with(out) {
            // Size first, then each comment in order
            writeInt(list.size)
            for (item in list) {
                item.writeToParcel(out, flags)
            }
            // Reading treats any non-zero Int as true.
            writeInt(if (hasMore) 1 else 0)
        }
    }

    class WorkCommentParcelCreator : Parcelable.Creator<WorkCommentResponse> {
        override fun createFromParcel(parcel: Parcel): WorkCommentResponse {
            with(parcel) {
                val size = readInt()
                val list = ArrayList<WorkComment>(size)
                repeat(size) {
                    // WorkComment.CREATOR must consume exactly the bytes its writeToParcel
                    // produced, or later comments and hasMore are read from the wrong position.
                    list.add(WorkComment.CREATOR.createFromParcel(parcel))
                }
                val hasMore = readInt() != 0
                return WorkCommentResponse(
                    list = list,
                    hasMore = hasMore
                )
            }
        }

        override fun newArray(size: Int): Array<WorkCommentResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkCommentResponse> = WorkCommentParcelCreator()
    }
}
