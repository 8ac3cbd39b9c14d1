/*
 * Holds the art configuration parsed from JSON by ArtConfigJsonAdapter and lets it travel through
 * an Android Parcel. writeToParcel and CREATOR.createFromParcel form a pair: the writer emits each
 * field in a fixed order and the reader consumes the same sequence. The two must change together,
 * or later fields are read from the wrong bytes.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.pelnoren.bkfire.club.app.database.entity.ArtworkInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ArtConfig(
    @Json(name = "style") val style: List<ArtImageStyle>,
    @Json(name = "sampler_list") val samplerList: List<String>,
    @Json(name = "batch_production") val batchProduction: List<ArtBatchProduction>,
    @Json(name = "scale") val scale: List<String>,
    @Json(name = "vip_scale") val vipScale: List<String>,
    @Json(name = "price") val price: Map<String, Int>,
    @Json(name = "guide") val guide: ArtworkInfo,
    @Json(name = "text2img_tag") val tagJsonPath: String
) : Parcelable{

    companion object CREATOR : Parcelable.Creator<ArtConfig> {
        override fun createFromParcel(parcel: Parcel): ArtConfig {
            // Đọc dữ liệu từ Parcel
            val styleSize = parcel.readInt()
            // The list is presized to the count written first. With a count of zero, repeat adds
            // nothing and the list stays empty.
            val style = ArrayList<ArtImageStyle>(styleSize)
            repeat(styleSize) {
                style.add(ArtImageStyle.CREATOR.createFromParcel(parcel))
            }
            // createStringArrayList returns null when a null list was stored, and the !! turns
            // that into a NullPointerException rather than building an ArtConfig with a null
            // field.
            val samplerList = parcel.createStringArrayList()!!
            val batchProductionSize = parcel.readInt()
            val batchProduction = ArrayList<ArtBatchProduction>(batchProductionSize)
            repeat(batchProductionSize) {
                batchProduction.add(ArtBatchProduction.CREATOR.createFromParcel(parcel))
            }
            val scale = parcel.createStringArrayList()!!
            val vipScale = parcel.createStringArrayList()!!
            // Entries come back in the order they were written, and mutableMapOf keeps insertion
            // order, so the rebuilt map iterates like the original.
            val price = mutableMapOf<String, Int>()
            val priceSize = parcel.readInt()
            repeat(priceSize) {
                val key = parcel.readString()!!
                val value = parcel.readInt()
                price[key] = value
            }
            val guide = ArtworkInfo.CREATOR.createFromParcel(parcel)
            val tagJsonPath = parcel.readString()!!

            return ArtConfig(
                style = style,
                samplerList = samplerList,
                batchProduction = batchProduction,
                scale = scale,
                vipScale = vipScale,
                price = price,
                guide = guide,
                tagJsonPath = tagJsonPath

            )
        }

        override fun newArray(size: Int): Array<ArtConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Lists of parcelables are written as a size followed by each item, without null markers
        parcel.writeInt(style.size)
        for (item in style) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(samplerList)
        parcel.writeInt(batchProduction.size)
        for (item in batchProduction) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(scale)
        parcel.writeStringList(vipScale)
        // The price map goes out as its size followed by key/value pairs, e.g. {"a": 3} becomes 1,
        // "a", 3, which is the shape the price loop in createFromParcel reads back.
        parcel.writeInt(price.size)
        price.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeInt(value)
        }
        guide.writeToParcel(parcel, flags)
        parcel.writeString(tagJsonPath)
    }
}
