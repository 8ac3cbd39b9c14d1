/*
 * Holds the record returned for one submitted feedback: the text, the mail, the category id as a
 * string, the user id, two timestamps as strings and the record's own id. It is parsed from
 * snake_case JSON keys and carried between Android components as a Parcelable.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FeedbackResult(
    @Json(name = "content") val content: String,
    @Json(name = "mail") val mail: String,
    @Json(name = "cate_id") val cateId: String,
    @Json(name = "user_id") val userId: Long,
    @Json(name = "update_time") val updateTime: String,
    @Json(name = "create_time") val createTime: String,
    @Json(name = "id") val id: Long
) : Parcelable {
    /**
     * This write order is the contract for createFromParcel, so reordering one side without the
     * other shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(mail)
        parcel.writeString(cateId)
        parcel.writeLong(userId)
        parcel.writeString(updateTime)
        parcel.writeString(createTime)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedbackResult> {
        override fun createFromParcel(parcel: Parcel): FeedbackResult {
            // Arguments follow the constructor order, which equals the write order, and any null
            // string read from the parcel throws.
            return FeedbackResult(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<FeedbackResult?> {
            return arrayOfNulls(size)
        }
    }
}
