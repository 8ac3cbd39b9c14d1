/*
 * Holds a user's two ids, nickname and header string, read from JSON objects and passed between
 * Android components through a Parcel. writeToParcel and SimpleUserInfoCreator must use the same
 * field order (two longs, then two strings), because a Parcel has no field names.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SimpleSimpleUserInfo(
    @Json(name = "id")
    override val id: Long,
    @Json(name = "user_id")
    override val userId: Long,
    @Json(name = "nickname")
    override val nickname: String,
    @Json(name = "header")
    override val header: String
) :
    BaseSimpleUserInfo(id, userId, nickname, header) {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(userId)
        out.writeString(nickname)
        out.writeString(header)
    }

    class SimpleUserInfoCreator : Parcelable.Creator<SimpleSimpleUserInfo> {
        /**
         * Reads in exactly the order writeToParcel wrote; a null string in the parcel makes `!!`
         * throw a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): SimpleSimpleUserInfo {
            return SimpleSimpleUserInfo(
                id = parcel.readLong(),
                userId = parcel.readLong(),
                nickname = parcel.readString()!!,
                header = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<out SimpleSimpleUserInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleSimpleUserInfo> = SimpleUserInfoCreator()
    }
}
