/*
 * Holds one notification record, with JSON key names for a generated adapter and a hand-written
 * Parcelable implementation. writeToParcel and createFromParcel must keep the same field order:
 * id, title, message, img, createTime. Otherwise every later field is read from the wrong slot.
 * Only title and img may be null.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import jc.Json
import jc.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Notification constructor(
    @Json(name = "id")
    val id: Long,
    @Json(name = "title")
    val title: String?,
    @Json(name = "message")
    val message: String,
    @Json(name = "img")
    val img: String?,
    @Json(name = "create_time")
    val createTime: Long
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(img)
        dest.writeLong(createTime)
    }

    companion object CREATOR :
        Parcelable.Creator<Notification> {

        override fun createFromParcel(
            parcel: Parcel
        ): Notification {
            val id = parcel.readLong()
            val title = parcel.readString()
            // message is never null when written, so the non-null assertion holds for parcels
            // produced by writeToParcel.
            val message = parcel.readString()!!
            val img = parcel.readString()
            val createTime = parcel.readLong()
            return Notification(
                id = id,
                title = title,
                message = message,
                img = img,
                createTime = createTime
            )
        }

        /**
         * Creates the typed array that Parcelable containers need, with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<Notification?>(size)
    }

}
