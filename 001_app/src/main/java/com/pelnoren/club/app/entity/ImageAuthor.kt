/*
 * Carries an image author's id, nickname, header and expireTime from JSON and across Parcels.
 * writeToParcel and createFromParcel must agree on the order long, string, string, int.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ImageAuthor(
    @Json(name = "id") val id: Long,
    @Json(name = "nickname") val nickname: String,
    @Json(name = "header") val header: String,
    @Json(name = "expire_time") val expireTime: Int
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Fields are written in constructor order and read back in the same sequence, so a change
        // on one side needs the same change on the other.
        out.writeLong(id)
        out.writeString(nickname)
        out.writeString(header)
        out.writeInt(expireTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ImageAuthorCreator : Parcelable.Creator<ImageAuthor> {
        override fun createFromParcel(parcel: Parcel): ImageAuthor {
            return ImageAuthor(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ImageAuthor?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageAuthor> = ImageAuthorCreator()
    }


}
