/*
 * MagicConfig holds string lists, a list of MagicImageStyle and a coin count, read from JSON
 * through Moshi and passed between Android components as a Parcelable. writeToParcel and
 * createFromParcel handle the fields in one fixed order: scale, vipScale, style, images, coin,
 * systemImages. Reordering either side without the other shifts every later read and corrupts the
 * rebuilt object.
 */
package com.pelnoren.club.app.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
@Keep
data class MagicConfig(
    @Json(name = "scale")
    val scale: List<String>,
    @Json(name = "vip_scale")
    val vipScale: List<String>,
    @Json(name = "style")
    val style: List<MagicImageStyle>,
    @Json(name = "images")
    val images: List<String>,
    @Json(name = "coin")
    val coin: Int,
    @Json(name = "system_images")
    val systemImages: List<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeStringList(scale)
            writeStringList(vipScale)
            // styles are written as a size followed by each entry
            writeInt(style.size)
            // Each style writes itself with its own writeToParcel, so its layout must match what
            // MagicImageStyle.CREATOR.createFromParcel reads back.
            style.forEach { it.writeToParcel(parcel, flags) }
            writeStringList(images)
            writeInt(coin)
            writeStringList(systemImages)
        }
    }

    companion object CREATOR : Parcelable.Creator<MagicConfig> {
        override fun createFromParcel(parcel: Parcel): MagicConfig {
            return MagicConfig(
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt().let { count ->
                    ArrayList<MagicImageStyle>(count).apply {
                        repeat(count) { add(MagicImageStyle.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.createStringArrayList()!!,
                coin = parcel.readInt(),
                systemImages = parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<MagicConfig?> {
            return arrayOfNulls(size)
        }
    }
}
