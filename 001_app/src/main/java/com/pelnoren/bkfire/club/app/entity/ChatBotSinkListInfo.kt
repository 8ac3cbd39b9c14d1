/*
 * Holds one chat-bot list entry: an id, a logo resource number and an asset file name. It travels
 * through Android Parcels and through its generated Moshi adapter.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ChatBotSinkListInfo(
    val id: Int,
    val logoRes: Int,
    val assetsSinkFile: String
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(logoRes)
        parcel.writeString(assetsSinkFile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatBotSinkListInfo> {
        /**
         * Reads the fields in the order writeToParcel wrote them: int, int, then string. The !!
         * throws if the string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): ChatBotSinkListInfo {
            return ChatBotSinkListInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChatBotSinkListInfo?> {
            return arrayOfNulls(size)
        }
    }


}
