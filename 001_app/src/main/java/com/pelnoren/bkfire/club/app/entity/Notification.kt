/*
 * Holds a push notification entry with a required id, message and creation time and an optional
 * title, image and url. It is filled from JSON by Moshi's generated adapter and sent between
 * components as a Parcelable. The parcel layout is long, string, string, string, long, string, and
 * write and read must stay in step.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Push 通知类型
 */
@Keep
@JsonClass(generateAdapter = true)
data class Notification(
    @Json(name = "id") val id: Long,
    @Json(name = "title") val title: String?,
    @Json(name = "message") val message: String,
    @Json(name = "img") val img: String?,
    @Json(name = "create_time") val createTime: Long,
    @Json(name = "url") val url: String?
) : Parcelable {
    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel, flags: Int
    ) {
        // Order must match createFromParcel; title, img and url may be written as null, because
        // writeString accepts null.
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(img)
        dest.writeLong(createTime)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = object : Parcelable.Creator<Notification> {
            // Only message is forced with !!, because it is the only non-null string; the nullable
            // title, img and url keep any null they read.
            override fun createFromParcel(parcel: Parcel) = Notification(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong(),
                parcel.readString()
            )

            // Backs typed array reads; every slot starts as null.
            override fun newArray(size: Int): Array<Notification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
