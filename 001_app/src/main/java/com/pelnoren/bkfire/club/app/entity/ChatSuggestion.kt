/*
 * Holds one named group of suggestion strings mapped from the JSON keys name and list, and lets it
 * cross an Android Parcel; writeToParcel and CREATOR must keep the same field order.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ChatSuggestion(
    @Json(name = "name") val name: String,
    @Json(name = "list") val list: List<String>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeStringList(list)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatSuggestion> {
            override fun createFromParcel(source: Parcel) = with(source) {
                // Reads in write order, name then list; the !! can only fail on a parcel not
                // produced by writeToParcel, since both fields are non-null there.
                ChatSuggestion(readString()!!, createStringArrayList()!!)
            }

            override fun newArray(size: Int): Array<ChatSuggestion?> {
                return arrayOfNulls(size)
            }
        }
    }
}
