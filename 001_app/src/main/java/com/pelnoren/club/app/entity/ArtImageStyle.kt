/*
 * Describes an image style as read from JSON: it passes id, name and img up to ImageStyle and adds
 * its own Lora list from the key "lora".
 */
package com.pelnoren.club.app.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import moshi.Json
import moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class ArtImageStyle(
    @Json(name = "id")
    override val id: Long,
    @Json(name = "name")
    override val name: String,
    @Json(name = "img")
    override val img: String,
    @Json(name = "lora")
    val loraList: List<Lora>
) : ImageStyle(id, name, img), Parcelable {


}
