/*
 * Holds a styled image entry whose id, name and img live in the ImageStyle base and whose two
 * effect fields are extra, filled from JSON by Moshi's generated adapter. The Parcelable support
 * writes a long and then four strings, and CREATOR reads them back in that exact order.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 魔法回复类型
 */
@Keep
@JsonClass(generateAdapter = true)
data class MagicImageStyle(
    @Json(name = "id") @PrimaryKey override val id: Long,
    @Json(name = "name") override val name: String,
    @Json(name = "img") override val img: String,
    @Json(name = "effect_img") val effectImg: String,
    @Json(name = "effect_pag") val effectPag: String
) : ImageStyle(
    id, name, img
) {
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Write order must match the reads in createFromParcel: id first, then name, img,
        // effectImg, effectPag.
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(img)
        parcel.writeString(effectImg)
        parcel.writeString(effectPag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MagicImageStyle> =
            object : Parcelable.Creator<MagicImageStyle> {
                override fun createFromParcel(`in`: Parcel): MagicImageStyle {
                    // All properties are non-null, so each readString is forced with !!; a parcel
                    // that holds null in any string slot throws NullPointerException here.
                    return MagicImageStyle(
                        `in`.readLong(),
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readString() !!
                    )
                }

                // Used when a typed array of this class is read from a parcel; the slots start as
                // null.
                override fun newArray(size: Int): Array<MagicImageStyle?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
