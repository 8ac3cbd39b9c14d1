/*
 * Holds a user's id and user_hash with Moshi JSON names and default values, and implements
 * Parcelable by hand.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UserExternal constructor(@Json(
    name = "id"
) val id: String = "",@Json(
    name = "user_hash"
) val userHash: String = "") : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(userHash)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserExternal> = ParcelableCreator()
    }

    class ParcelableCreator : Parcelable.Creator<UserExternal> {
        /**
         * Reads strings in the order writeToParcel wrote them; changing the order on either side
         * would swap id and userHash.
         */
        override fun createFromParcel(parcel: Parcel): UserExternal = with(parcel) {
            UserExternal(readString()!!,readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<UserExternal?>(size)

    }
}
