/*
 * Artwork is one image record that Moshi decodes from JSON through a generated adapter, mapping
 * snake_case keys onto the properties. It also implements Parcelable by hand so it can be passed
 * between Android components. writeToParcel and ArtworkCreator.createFromParcel must visit the
 * fields in the same order, because a parcel holds only the values, not their names.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Artwork(
    @Json(name = "id")
    val id: Long,
    @Json(name = "url")
    val url: String,
    @Json(name = "preview")
    val preview: String,
    @Json(name = "type")
    val type: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "show_prompt")
    val showPrompt: Int,
    @Json(name = "comment_count")
    val commentCount: Int,
    @Json(name = "prompt")
    val prompt: String,
    @Json(name = "model_id")
    val modelId: Int,
    @Json(name = "model_name")
    val modelName: String?,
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
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Artwork> = ArtworkCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * This order is the parcel format; adding, removing or reordering a field here without the
     * same change in createFromParcel would make every later read take the wrong value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeLong(id)
        writeString(url)
        writeString(preview)
        writeInt(type)
        writeString(name)
        writeInt(showPrompt)
        writeInt(commentCount)
        writeString(prompt)
        writeInt(modelId)
        writeString(modelName)
        // imageSize and imageAuthor are written inline without a class header and read back
        // straight through their CREATOR, while imageStyle uses writeParcelable, which records its
        // class, so reading it needs a class loader.
        imageSize.writeToParcel(this, flags)
        writeLong(userId)
        writeInt(unlock)
        writeParcelable(imageStyle, flags)
        imageAuthor.writeToParcel(this, flags)
        writeString(nickname)
        writeString(header)
        // The Boolean becomes an int, so true is written as 1 and any nonzero value reads back as
        // true.
        writeInt(if (vip) 1 else 0)
        writeInt(starStatus)
        writeInt(star)
    }

    class ArtworkCreator : Parcelable.Creator<Artwork> {
        override fun createFromParcel(parcel: Parcel): Artwork = parcel.run {
            // Arguments are positional in constructor order, and every string except modelName is
            // forced non-null with !!, so a null in those slots throws NullPointerException.
            Artwork(
                readLong(),
                readString()!!,
                readString()!!,
                readInt(),
                readString()!!,
                readInt(),
                readInt(),
                readString()!!,
                readInt(),
                readString(),
                ImageSize.CREATOR.createFromParcel(this),
                readLong(),
                readInt(),
                readParcelable(Artwork::class.java.classLoader)!!,
                ImageAuthor.CREATOR.createFromParcel(this),
                readString()!!,
                readString()!!,
                readInt() != 0,
                readInt(),
                readInt(),
            )
        }

        override fun newArray(size: Int): Array<Artwork?> = arrayOfNulls(size)
    }
}
