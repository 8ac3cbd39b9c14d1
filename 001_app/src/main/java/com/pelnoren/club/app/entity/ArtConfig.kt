/*
 * Holds the art-generation settings decoded from JSON and passes them between Android components
 * as a Parcelable. writeToParcel writes the fields in a fixed sequence, and
 * CREATOR.createFromParcel reads them back in that same sequence, so adding or reordering a field
 * means changing both methods together. Styles, batch options and guide are written and read
 * through their own writeToParcel and CREATOR.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.pelnoren.club.app.database.entity.ArtworkInfo
import jc.Json
import jc.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ArtConfig(
    @Json(name = "style")
    val style: List<ArtImageStyle>,
    @Json(name = "batch_production")
    val batchProduction: List<ArtBatchProduction>,
    @Json(name = "scale")
    val scale: List<String>,
    @Json(name = "vip_scale")
    val vipScale: List<String>,
    @Json(name = "price")
    val price: Map<String, Int>,
    @Json(name = "guide")
    val guide: ArtworkInfo,
    @Json(name = "text2img_tag")
    val tagJsonPath: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        // Each list is written as its count and then its items, so the reader knows how many
        // nested objects to read before the next field. An empty list writes only 0.
        parcel.writeInt(style.size)
        style.forEach {
            it.writeToParcel(parcel,flag)
        }
        parcel.writeInt(batchProduction.size)
        batchProduction.forEach {
            it.writeToParcel(parcel,flag)
        }
        parcel.writeStringList(scale)
        parcel.writeStringList(vipScale)
        // The map is flattened to its size and then key, value pairs in iteration order. For
        // example, two entries write 2, key1, value1, key2, value2.
        parcel.writeInt(price.size)
        price.forEach {
            parcel.writeString(it.key)
            parcel.writeInt(it.value)
        }
        guide.writeToParcel(parcel,flag)
        parcel.writeString(tagJsonPath)
    }

    companion object CREATOR : Parcelable.Creator<ArtConfig> {
        override fun createFromParcel(p0: Parcel): ArtConfig {
            val style = List(p0.readInt()) {
                ArtImageStyle.CREATOR.createFromParcel(p0)
            }
            val batchProductionList = List(p0.readInt()) {
                ArtBatchProduction.CREATOR.createFromParcel(p0)
            }
            // Both lists are non-null when written, so !! fails only on a parcel that
            // writeToParcel did not lay out.
            val scaleList = p0.createStringArrayList()!!
            val vipScaleList = p0.createStringArrayList()!!
            val priceSize = p0.readInt()
            val priceMap = LinkedHashMap<String, Int>(priceSize).apply {
                repeat(priceSize) {
                    put(p0.readString()!!, p0.readInt())
                }
            }
            val guide = ArtworkInfo.CREATOR.createFromParcel(p0)
            val textJson = p0.readString()!!
            return ArtConfig(
                style,
                batchProductionList,
                scaleList,
                vipScaleList,
                priceMap,
                guide,
                textJson
            )
        }

        override fun newArray(p0: Int): Array<ArtConfig?> {
            return arrayOfNulls(p0)
        }
    }
}
