/*
 * Holds one artwork record read from JSON and carries it between Android components as a
 * Parcelable. The @Json names map keys to properties, so size, user and style arrive as imageSize,
 * imageAuthor and imageStyle. The parcel stores no field names, so writeToParcel and
 * createFromParcel must handle the same fields in the same order.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Artwork(
    @Json(name = "id")
    val id: Long,
    @Json(name = "url")
    val url: String,
    @Json(name = "preview")
    val preview: String,
    @Json(name = "prompt")
    val prompt: String,
    @Json(name = "model_id")
    val modelId: Int,
    @Json(name = "size")
    val imageSize: ImageSize,
    @Json(name = "user_id")
    val userId: Long,
    @Json(name = "unlock")
    val unlock: Int,
    @Json(name = "style")
    val imageStyle: ImageStyle,
    @Json(name = "user")
    val imageAuthor: ImageAuthor,
    @Json(name = "nickname")
    val nickname: String,
    @Json(name = "header")
    val header: String,
    @Json(name = "vip")
    val vip: Boolean,
    @Json(name = "star_status")
    val starStatus: Int,
    @Json(name = "star")
    val star: Int,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(id)
            writeString(url)
            writeString(preview)
            writeString(prompt)
            writeInt(modelId)
            // ImageSize and ImageAuthor are written inline, with no class name or null marker. For
            // that reason createFromParcel calls their CREATORs directly at the matching
            // positions.
            imageSize.writeToParcel(this, flags)
            writeLong(userId)
            writeInt(unlock)
            // writeParcelable also records the class of imageStyle, which is why the reading side
            // uses readParcelable with a class loader.
            writeParcelable(imageStyle, flags)
            imageAuthor.writeToParcel(this, flags)
            writeString(nickname)
            writeString(header)
            // The parcel stores the boolean as 1 or 0, and reading treats any non-zero int as
            // true.
            writeInt(if (vip) 1 else 0)
            writeInt(starStatus)
            writeInt(star)
        }
    }

        companion object CREATOR : Parcelable.Creator<Artwork> {
        override fun createFromParcel(parcel: Parcel): Artwork {
            return parcel.run {
                Artwork(
                    readLong(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt(),
                    ImageSize.CREATOR.createFromParcel(this),
                    readLong(),
                    readInt(),
                    readParcelable<ImageStyle>(Artwork::class.java.classLoader)!!,
                    ImageAuthor.CREATOR.createFromParcel(this),
                    readString()!!,
                    readString()!!,
                    readInt() != 0,
                    readInt(),
                    readInt(),
                )
            }
        }

        override fun newArray(size: Int): Array<Artwork?> = arrayOfNulls(size)
    }
}
