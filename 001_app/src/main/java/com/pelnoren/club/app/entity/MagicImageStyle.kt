/*
 * Describes a style option that adds two preview fields to the id, name and img inherited from
 * ImageStyle. Moshi fills it from JSON. The same fields go into a Parcel and come back out in one
 * fixed order.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 图生图（魔法相机）,风格
 */
@Keep
@JsonClass(generateAdapter = true)
data class MagicImageStyle (
    @Json(name = "id")
    override val id: Long,//	ID	long
    @Json(name = "name")
    override val name: String,//	名字	string
    @Json(name = "img")
    override val img: String,//	图片地址	string
    @Json(name = "effect_img")
    val effectImg: String,//	效果预览
    @Json(name = "effect_pag")
    val effectPag: String,//	效果预览	pag
) : ImageStyle(id, name, img) {
    /**
     * The write order of id, name, img, effectImg and effectPag must match the constructor
     * argument order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(img)
        dest.writeString(effectImg)
        dest.writeString(effectPag)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<MagicImageStyle> {
        /**
         * Each readString() result is forced non-null. That holds because writeToParcel only
         * writes the non-null String properties, but a Parcel built any other way could throw
         * here.
         */
        override fun createFromParcel(parcel: Parcel): MagicImageStyle {
            return MagicImageStyle(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MagicImageStyle?> {
            return arrayOfNulls(size)
        }
    }
}
