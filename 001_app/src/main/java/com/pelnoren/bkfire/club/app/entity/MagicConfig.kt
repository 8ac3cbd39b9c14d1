/*
 * Holds a configuration whose snake_case JSON keys map to camelCase properties through @Json.
 * Moshi generates its adapter, @Keep keeps it from being removed during shrinking, and @Parcelize
 * lets Android pass it as a Parcelable.
 */
package com.pelnoren.bkfire.club.app.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class MagicConfig(
    @Json(name = "scale") val scale: List<String>,
    @Json(name = "vip_scale") val vipScale: List<String>,
    @Json(name = "ai_mirror_price") val aiMirrorPrice: Map<String, Int>,
    @Json(name = "style") val style: List<MagicImageStyle>,
    @Json(name = "images") val images: List<String>,
    @Json(name = "coin") val coin: Int,
    @Json(name = "system_images") val systemImages: List<String>
) : Parcelable
