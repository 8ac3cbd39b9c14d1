/*
 * ChatSuggestion holds a name with a list of strings, can be read from JSON, and can be passed
 * between Android components as a Parcelable. writeToParcel writes name and then list.
 * ChatSuggestionCreator reads them back in that same order, and CREATOR publishes it as the static
 * field Android uses to rebuild the object.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @Description:对话建议
 */
@Keep
@JsonClass(generateAdapter = true)
data class ChatSuggestion(
    @Json(name = "name")
    val name: String,
    @Json(name = "list")
    val list: List<String>
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeStringList(list)
    }

    class ChatSuggestionCreator : Parcelable.Creator<ChatSuggestion> {
        /**
         * The !! assertions throw if the parcel holds null where name or list was written.
         */
        override fun createFromParcel(source: Parcel) = ChatSuggestion(
            source.readString()!!, source.createStringArrayList()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ChatSuggestion>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatSuggestion> = ChatSuggestionCreator()
    }
}
