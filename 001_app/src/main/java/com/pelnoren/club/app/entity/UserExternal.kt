/*
 * Holds a user's id and hash, filled from JSON by the generated adapter and passed through a
 * Parcel as two strings in a fixed order.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import jc.Json
import jc.JsonClass

/**
 * 用户外部参数对应的代码
 * @param id 用户ID
 * @param userHash 用户哈希
 */
@JsonClass(generateAdapter = true)
@Keep
data class UserExternal(
    @Json(name = "id")
    val id: String = "",
    
    @Json(name = "user_hash")
    val userHash: String = ""
) : Parcelable {
    
    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userHash)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserExternal> = object : Parcelable.Creator<UserExternal> {
            // Reads the two strings in the order writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel) = UserExternal(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<UserExternal?> = arrayOfNulls(size)
        }
    }
}
