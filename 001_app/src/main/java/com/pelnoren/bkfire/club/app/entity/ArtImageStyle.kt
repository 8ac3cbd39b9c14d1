/*
 * Holds one art image style, with its default StyleAdvanceFeature config and Lora list, read from
 * JSON keys and written to a Parcel in an order that ArtImageStyleCreator must read back
 * identically.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ArtImageStyle(
    @PrimaryKey @Json(name = "id") override val id: Long,
    @Json(name = "name") override val name: String,
    @Json(name = "img") override val img: String,
    @Json(name = "config") val defaultConfig: StyleAdvanceFeature,
    @Json(name = "lora") val loraList: List<Lora>
) : ImageStyle(id, name, img) {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeLong(id)
            writeString(name)
            writeString(img)
            defaultConfig.writeToParcel(out, flags)
            // The size goes first so the reader knows how many Lora records follow; two entries
            // write 2, then both records.
            writeInt(loraList.size)
            loraList.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArtImageStyle> = ArtImageStyleCreator()
    }
}
